/*
 * Each call makes one request and reads the whole response body into a UTF-8 string. The body is
 * returned in a Response together with the url, status code and message. get passes IOException on
 * to its caller, while post turns it into null. Both disconnect the connection in a finally block,
 * whatever the outcome.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * HTTP through the platform's HttpURLConnection: a GET of a url, or a POST of a JSON object to a url.
 */
public final class NetworkClient {

    private NetworkClient() {
    }

    public static Response get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            return read(url, connection);
        } finally {
            connection.disconnect();
        }
    }

    // A request that fails before any response gives null.
    public static Response post(JSONObject json, String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            try {
                // The JSON text is written as UTF-8 bytes, and the stream is closed in finally
                // even when the write fails.
                out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
            return read(url, connection);
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static String getBody(Response response) {
        return response.body;
    }

    public static String serialize(Response response) {
        // The text is the code of the response's status, one space, then the body.
        return response.getStatus().getCode() + " " + response.body;
    }

    private static Response read(String url, HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        String message = connection.getResponseMessage();
        // For codes of 400 and above the body is in the error stream. A 404 page, for example, is
        // read with getErrorStream, because getInputStream would throw an exception there.
        InputStream in = code >= HttpURLConnection.HTTP_BAD_REQUEST ? connection.getErrorStream() : connection.getInputStream();
        String body = "";
        // The stream can be null, for example when there is no error body; the body then stays as
        // the empty string.
        if (in != null) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count;
                // Reads in chunks of up to 4096 bytes until the end of the stream, then decodes
                // all the bytes at once. Decoding at the end keeps a multi-byte character that
                // falls across two chunks intact.
                while ((count = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, count);
                }
                body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        }
        return new Response(url, code, message, body);
    }
}
