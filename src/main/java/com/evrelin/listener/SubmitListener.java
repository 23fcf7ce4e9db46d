package com.evrelin.listener;

/**
 * Callback for a finished submit; implementers receive the response string as given.
 */
public interface SubmitListener {

    void submitDone(String response);

}
