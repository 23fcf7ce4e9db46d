package com.evrelin.domain;

import android.util.Log;

import com.evrelin.cache.Session;
import com.evrelin.listener.SubmitListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * This class holds the data collected in the application
 * and posts it to the server.
 */
public class Journey {
	
	/** The server's address; the system property evrelin.server points it elsewhere */
	private static final String SERVER = System.getProperty("evrelin.server", "https://www.service.example");

	/** The URL for using Login service */
	private static final String URL_FOR_SUBMISSION_LOGIN = SERVER + "/mobile/check_login.php";

	/** The URL for using Sign up service */
	private static final String URL_FOR_SUBMISSION_SIGNUP = SERVER + "/mobile/register.php";

	/** The URL for fetching the packages */
	private static final String URL_FOR_SUBMISSION_SELECTPACKAGE = SERVER + "/mobile/grab_packages.php";

	/** The URL for sending a package */
	private static final String URL_FOR_SUBMISSION_SENDPACKAGE = SERVER + "/mobile/send_package.php";

	/** The URL for fetching the head shots */
	private static final String URL_FOR_SUBMISSION_CREATEPACKAGE = SERVER + "/mobile/grab_headshots.php";

	/** The URL for fetching the resumes */
	private static final String URL_FOR_SUBMISSION_CREATERESUME = SERVER + "/mobile/grab_resumes.php";

	/** The URL for fetching the reels */
	private static final String URL_FOR_SUBMISSION_CREATEREEL = SERVER + "/mobile/grab_reels.php";

	/** The URL for creating a package */
	private static final String URL_FOR_SUBMISSION_CREATEPACKAGEDONE = SERVER + "/mobile/create_package.php";

	/** The submit listener for this submission */
	private SubmitListener	submitListener;
	
	/** The search flag */
	private boolean isSearch;
	
	/** The HTTP client for this submission */
	private DefaultHttpClient mHttpClient;
	/**
	 * Every submit call overwrites this field, and the request body reads it when it executes, so
	 * it holds the last request built. getHttpPost returns that same request.
	 */
	private HttpPost httppost;
	
	/** The data collected in the application */
	private String userName = null;
	private String password = null;
	private String firstName = null;
	private String lastName = null;
	private String email = null;
	private String phone = null;
	private String selectedId = null;
	private String type = null;
	private String message = null;
	private String selectedPackageName = null;
	private String selectedHeadShot1 = null;
	private String selectedHeadShot2 = null;
	private String selectedHeadShot3 = null;
	private ArrayList<String> selectedHeadShots = new ArrayList<String>();
	private String selectedResume = null;
	private String selectedReel = null;
	private String selectedResumeId = null;
	private String selectedReelId = null;

	/**
	 * Constructor
	 */
	public Journey () {
		
		// One client serves every submission made through this Journey.
		mHttpClient = new DefaultHttpClient();
	}

	/**
	 * This method posts the data for the given submission type to the server
	 * @param listener The listener interface for receiving the response.
	 * @param submitType The kind of submission
	 */
	public void submit(SubmitListener listener, String submitType) {
		
		try {
			// submitType is matched case-sensitively. A null or unknown type builds nothing,
			// stores no listener and sends nothing.
			if("LogIn".equals(submitType)) {
				
				// The listener is kept in a field and read by the response handler, so a later
				// submit call replaces whichever listener receives the result.
				this.submitListener = listener;
				
				httppost = new HttpPost(URL_FOR_SUBMISSION_LOGIN);

				List<NameValuePair> nameValuePairs;
				nameValuePairs = new ArrayList<NameValuePair>(2);
				// Fields start as null, so any value not set beforehand goes into the pair as
				// null.
				nameValuePairs.add(new BasicNameValuePair("username", getUserName()));
				nameValuePairs.add(new BasicNameValuePair("password", getPassword()));
				// Building the form entity can throw, and the outer catch only logs that. In that
				// case no request is sent and the listener is never called.
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				new Thread() {
					
					@Override
					public void run() {
						
						try {
							
							HttpContext localContext = new BasicHttpContext();
								
							// Capture the HTTP response from our POST request
							JourneyUploadResponseHandler uploadResponseHandler = new JourneyUploadResponseHandler();

							// Send the POST request and capture the response
							mHttpClient.execute(httppost, uploadResponseHandler, localContext);
									
						} catch (Exception e) {
							
							// Errors are logged under Session's class name rather than Journey's.
							// A failed request never reaches the listener.
							Log.e(Session.class.getName(), e.getLocalizedMessage(), e);
							
						}
						
					}
					
				}.run();
				
			} else if("SelectPackage".equals(submitType)) {
				
				this.submitListener = listener;
					
				httppost = new HttpPost(URL_FOR_SUBMISSION_SELECTPACKAGE);
					
				List<NameValuePair> nameValuePairs;
				nameValuePairs = new ArrayList<NameValuePair>(1);
				nameValuePairs.add(new BasicNameValuePair("username", getUserName()));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					
				new Thread() {
					
					@Override
					public void run() {
						
						try {
							
							HttpContext localContext = new BasicHttpContext();
								
							// Capture the HTTP response from our POST request
							JourneyUploadResponseHandler uploadResponseHandler = new JourneyUploadResponseHandler();

							// Send the POST request and capture the response
							mHttpClient.execute(httppost, uploadResponseHandler, localContext);
									
						} catch (Exception e) {
							
							Log.e(Session.class.getName(), e.getLocalizedMessage(), e);
							
						}
						
					}
					
				}.run();
				
			} else if("SendPackage".equals(submitType)) {
				
				this.submitListener = listener;
				
				httppost = new HttpPost(URL_FOR_SUBMISSION_SENDPACKAGE);

				List<NameValuePair> nameValuePairs;
				// The capacity of 7 only matches the seven pairs added below. It sets no limit.
				nameValuePairs = new ArrayList<NameValuePair>(7);
				// The "sendname" field is the recipient's name typed on the send screen.
				nameValuePairs.add(new BasicNameValuePair("sendname", getFirstName()));
				nameValuePairs.add(new BasicNameValuePair("sendphone", getPhone()));
				nameValuePairs.add(new BasicNameValuePair("sendemail", getEmail()));
				nameValuePairs.add(new BasicNameValuePair("sendtype", getType()));
				nameValuePairs.add(new BasicNameValuePair("message", getMessage()));
				nameValuePairs.add(new BasicNameValuePair("packageid", getId()));
				nameValuePairs.add(new BasicNameValuePair("username", getUserName()));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				new Thread() {
					
					@Override
					public void run() {
						
						try {
							
							HttpContext localContext = new BasicHttpContext();
								
							// Capture the HTTP response from our POST request
							JourneyUploadResponseHandler uploadResponseHandler = new JourneyUploadResponseHandler();

							// Send the POST request and capture the response
							mHttpClient.execute(httppost, uploadResponseHandler, localContext);
									
						} catch (Exception e) {
							
							Log.e(Session.class.getName(), e.getLocalizedMessage(), e);
							
						}
						
					}
					
				}.run();
				
			} else if("CreatePackage".equals(submitType)) {
				
				this.submitListener = listener;
				
				httppost = new HttpPost(URL_FOR_SUBMISSION_CREATEPACKAGE);
					
				List<NameValuePair> nameValuePairs;
				nameValuePairs = new ArrayList<NameValuePair>(1);
				nameValuePairs.add(new BasicNameValuePair("username", getUserName()));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					
				new Thread() {
					
					@Override
					public void run() {
						
						try {
							
							HttpContext localContext = new BasicHttpContext();
								
							// Capture the HTTP response from our POST request
							JourneyUploadResponseHandler uploadResponseHandler = new JourneyUploadResponseHandler();

							// Send the POST request and capture the response
							mHttpClient.execute(httppost, uploadResponseHandler, localContext);
									
						} catch (Exception e) {
							
							Log.e(Session.class.getName(), e.getLocalizedMessage(), e);
							
						}
						
					}
					
				}.run();
				
			} else if("CreateResume".equals(submitType)) {
				
				this.submitListener = listener;
				
				httppost = new HttpPost(URL_FOR_SUBMISSION_CREATERESUME);
					
				List<NameValuePair> nameValuePairs;
				nameValuePairs = new ArrayList<NameValuePair>(1);
				nameValuePairs.add(new BasicNameValuePair("username", getUserName()));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					
				new Thread() {
					
					@Override
					public void run() {
						
						try {
							
							HttpContext localContext = new BasicHttpContext();
								
							// Capture the HTTP response from our POST request
							JourneyUploadResponseHandler uploadResponseHandler = new JourneyUploadResponseHandler();

							// Send the POST request and capture the response
							mHttpClient.execute(httppost, uploadResponseHandler, localContext);
									
						} catch (Exception e) {
							
							Log.e(Session.class.getName(), e.getLocalizedMessage(), e);
							
						}
						
					}
					
				}.run();
				
			} else if("CreateReel".equals(submitType)) {
				
				this.submitListener = listener;
				
				httppost = new HttpPost(URL_FOR_SUBMISSION_CREATEREEL);
					
				List<NameValuePair> nameValuePairs;
				nameValuePairs = new ArrayList<NameValuePair>(1);
				nameValuePairs.add(new BasicNameValuePair("username", getUserName()));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					
				new Thread() {
					
					@Override
					public void run() {
						
						try {
							
							HttpContext localContext = new BasicHttpContext();
								
							// Capture the HTTP response from our POST request
							JourneyUploadResponseHandler uploadResponseHandler = new JourneyUploadResponseHandler();

							// Send the POST request and capture the response
							mHttpClient.execute(httppost, uploadResponseHandler, localContext);
									
						} catch (Exception e) {
							
							Log.e(Session.class.getName(), e.getLocalizedMessage(), e);
							
						}
						
					}
					
				}.run();
				
			} else if("CreatePackageDone".equals(submitType)) {
				
				this.submitListener = listener;
				
				httppost = new HttpPost(URL_FOR_SUBMISSION_CREATEPACKAGEDONE);

				List<NameValuePair> nameValuePairs;
				// The capacity of 5 matches the five pairs added in this branch.
				nameValuePairs = new ArrayList<NameValuePair>(5);
				
				nameValuePairs.add(new BasicNameValuePair("username", getUserName()));
				nameValuePairs.add(new BasicNameValuePair("name", getPackageName()));

				// Missing head shots are sent as "null"
				String selectedHeadShot1 = "null";
				String selectedHeadShot2 = "null";
				String selectedHeadShot3 = "null";
				try {
					// The list is read from the Journey held by Session, not from this instance.
					// If Session holds null, the exception is swallowed and all three stay "null".
					ArrayList<String> selectedHeadShots = Session.getJourney().getHeadShots();
					selectedHeadShot1 = selectedHeadShots.get(0);
					selectedHeadShot2 = selectedHeadShots.get(1);
					// The slots are filled in order until get throws. With two entries, the first
					// two are set and the third stays "null". Entries past the third are ignored.
					selectedHeadShot3 = selectedHeadShots.get(2);
				} catch(Exception e) {
					
				}
				
				// Two entries "a.jpg" and "b.jpg" give "a.jpg,b.jpg,null". A null list element is
				// also written as "null".
				String headShots = String.format("%s,%s,%s", selectedHeadShot1, selectedHeadShot2, selectedHeadShot3);
				
				nameValuePairs.add(new BasicNameValuePair("headshots", headShots));
				// This sends the ids set through setResumeId and setReelId. Values set through
				// setResume and setReel are not sent.
				nameValuePairs.add(new BasicNameValuePair("resumes", getResumeId()));
				nameValuePairs.add(new BasicNameValuePair("reels", getReelId()));
				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				new Thread() {
					
					@Override
					public void run() {
						
						try {
							
							HttpContext localContext = new BasicHttpContext();
								
							// Capture the HTTP response from our POST request
							JourneyUploadResponseHandler uploadResponseHandler = new JourneyUploadResponseHandler();

							// Send the POST request and capture the response
							mHttpClient.execute(httppost, uploadResponseHandler, localContext);
									
						} catch (Exception e) {
							
							Log.e(Session.class.getName(), e.getLocalizedMessage(), e);
							
						}
						
					}
					
				}.run();
				
			}else if("SignUp".equals(submitType)) {
				
				this.submitListener = listener;
				
				httppost = new HttpPost(URL_FOR_SUBMISSION_SIGNUP);
				
				List<NameValuePair> nameValuePairs;
				nameValuePairs = new ArrayList<NameValuePair>(6);
				nameValuePairs.add(new BasicNameValuePair("firstname", getFirstName()));
				nameValuePairs.add(new BasicNameValuePair("lastname", getLastName()));
				nameValuePairs.add(new BasicNameValuePair("phone", getPhone()));
				nameValuePairs.add(new BasicNameValuePair("email", getEmail()));
				nameValuePairs.add(new BasicNameValuePair("username", getUserName()));
				nameValuePairs.add(new BasicNameValuePair("password", getPassword()));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				
				new Thread() {
					
					@Override
					public void run() {
						
						try {
							
							HttpContext localContext = new BasicHttpContext();
								
							// Capture the HTTP response from our POST request
							JourneyUploadResponseHandler uploadResponseHandler = new JourneyUploadResponseHandler();

							// Send the POST request and capture the response
							mHttpClient.execute(httppost, uploadResponseHandler, localContext);
									
						} catch (Exception e) {
							
							Log.e(Session.class.getName(), e.getLocalizedMessage(), e);
							
						}
						
					}
					
				}.run();
				
			}
		} catch (Exception e) {
			
			// This catch covers request construction. Failures during execution are caught inside
			// each run body.
			Log.e(Session.class.getName(), e.getLocalizedMessage(), e);
			
		}
		
	}
	
	/**
	 * @return the search flag
	 */
	public boolean getSearch() {
		
		return isSearch;
		
	}

	/**
	 * @param isSearch the search flag to set
	 */
	public void setSearch(boolean isSearch) {
		
		this.isSearch = isSearch;
		
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @return the firstName
	 */
	public String getFirstName() {
		return firstName;
	}

	/**
	 * @param firstName the firstName to set
	 */
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	/**
	 * @return the lastName
	 */
	public String getLastName() {
		return lastName;
	}

	/**
	 * @param lastName the lastName to set
	 */
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @param email the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @return the phone
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * @param phone the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * @return the selectedId
	 */
	public String getId() {
		return selectedId;
	}

	/**
	 * @param selectedId the selectedId to set
	 */
	public void setId(String selectedId) {
		this.selectedId = selectedId;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @return the selectedPackageName
	 */
	public String getPackageName() {
		return selectedPackageName;
	}

	/**
	 * @param selectedPackageName the selectedPackageName to set
	 */
	public void setPackageName(String selectedPackageName) {
		this.selectedPackageName = selectedPackageName;
	}

	/**
	 * @return the selectedHeadShot1
	 */
	public String getHeadShot1() {
		return selectedHeadShot1;
	}

	/**
	 * @param selectedHeadShot1 the selectedHeadShot1 to set
	 */
	public void setHeadShot1(String selectedHeadShot1) {
		this.selectedHeadShot1 = selectedHeadShot1;
	}

	/**
	 * @return the selectedHeadShot2
	 */
	public String getHeadShot2() {
		return selectedHeadShot2;
	}

	/**
	 * @param selectedHeadShot2 the selectedHeadShot2 to set
	 */
	public void setHeadShot2(String selectedHeadShot2) {
		this.selectedHeadShot2 = selectedHeadShot2;
	}

	/**
	 * @return the selectedHeadShot3
	 */
	public String getHeadShot3() {
		return selectedHeadShot3;
	}

	/**
	 * @param selectedHeadShot3 the selectedHeadShot3 to set
	 */
	public void setHeadShot3(String selectedHeadShot3) {
		this.selectedHeadShot3 = selectedHeadShot3;
	}

	/**
	 * @return the selectedResume
	 */
	public String getResume() {
		return selectedResume;
	}

	/**
	 * @param selectedResume the selectedResume to set
	 */
	public void setResume(String selectedResume) {
		this.selectedResume = selectedResume;
	}

	/**
	 * @return the selectedResumeId
	 */
	public String getResumeId() {
		return selectedResumeId;
	}

	/**
	 * @param selectedResumeId the selectedResumeId to set
	 */
	public void setResumeId(String selectedResumeId) {
		this.selectedResumeId = selectedResumeId;
	}

	/**
	 * @return the selectedReel
	 */
	public String getReel() {
		return selectedReel;
	}

	/**
	 * @param selectedReel the selectedReel to set
	 */
	public void setReel(String selectedReel) {
		this.selectedReel = selectedReel;
	}

	/**
	 * @return the selectedReelId
	 */
	public String getReelId() {
		return selectedReelId;
	}

	/**
	 * @param selectedReelId the selectedReelId to set
	 */
	public void setReelId(String selectedReelId) {
		this.selectedReelId = selectedReelId;
	}

	/**
	 * @return the selectedHeadShots
	 */
	public ArrayList<String> getHeadShots() {
		// This returns the live list, so changing it changes what CreatePackageDone sends.
		return selectedHeadShots;
	}

	/**
	 * @param selectedHeadShot the head shot to add
	 */
	public void addHeadShot(String selectedHeadShot) {
		// Each call appends. Duplicates are kept and there is no cap, but only the first three
		// entries are sent.
		selectedHeadShots.add(selectedHeadShot);
	}

	/**
	 * @return the httppost
	 */
	public HttpPost getHttpPost() {
		return httppost;
	}

	/**
	 * This inner class passes the body of a successful response
	 * to the submit listener.
	 */
	@SuppressWarnings("rawtypes")
	private class JourneyUploadResponseHandler implements ResponseHandler {
		
		/*
		 * (non-Javadoc)
		 * @see org.apache.http.client.ResponseHandler#handleResponse(org.apache.http.HttpResponse)
		 */
		public Object handleResponse(HttpResponse response)	
				throws ClientProtocolException, IOException {

			// The body is read before the status is checked, so it is consumed even when no
			// callback follows. EntityUtils.toString throws on a response without an entity.
			HttpEntity finalResponse = response.getEntity();
			String responseString = EntityUtils.toString(finalResponse);
			
			// With no listener stored, the response is read and then dropped.
			if (submitListener != null) {
				if (response.getStatusLine() != null) {
					// Only status 200 reaches the listener. Any other status is dropped with no
					// callback and no log.
					if (response.getStatusLine().getStatusCode() == 200) {
						
						submitListener.submitDone(responseString);
						
					}
				}
			}
			
			// Null is returned deliberately. Callers get results only through submitDone.
			return null;

		}
		
	}
	
}
