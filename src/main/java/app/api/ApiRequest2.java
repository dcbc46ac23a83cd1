package app.api;

import java.io.IOException;

import jp.veltador.dallaren.communications.IxrerexException;

import org.json.JSONException;

/**
 * One call to the API server. ApiTask runs execute off the main thread and hands what it returns
 * to its callback.
 */
public interface ApiRequest2 {
    Object execute() throws IOException, IxrerexException, JSONException;
}
