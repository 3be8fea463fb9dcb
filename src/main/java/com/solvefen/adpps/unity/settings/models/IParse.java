package com.solvefen.adpps.unity.settings.models;

/**
 * Implemented by the game's Application: the Parse Server that holds the ad list.
 */
public interface IParse {
    /** The server's URL with its mount path, such as http://127.0.0.1:1337/parse */
    String parse_server();
    /**
     * Sent as the X-Parse-Application-Id header.
     */
    String parse_app_id();
    /**
     * Sent as the X-Parse-Client-Key header.
     */
    String parse_client_key();
}
