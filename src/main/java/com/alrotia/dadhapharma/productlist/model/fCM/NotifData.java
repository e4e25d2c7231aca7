/*
 * Public strings with no defaults, so any field left unset is null.
 */
package com.alrotia.dadhapharma.productlist.model.fCM;

/**
 * What a notification carries (bundle keys "screen", "title", "message").
 */
public class NotifData {

    public String screen;
    public String title;
    public String message;
}
