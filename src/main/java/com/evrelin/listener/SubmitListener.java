package com.evrelin.listener;

/**
 * Callback for a finished submit; implementers receive the from string as given.
 */
public interface SubmitListener {

    void submitDone(String from);

}
