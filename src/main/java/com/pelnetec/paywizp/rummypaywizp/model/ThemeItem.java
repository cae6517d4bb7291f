/*
 * Three public string fields with no accessors, read and written directly.
 */
package com.pelnetec.paywizp.rummypaywizp.model;

/**
 * One table theme as listed by the server.
 */
public class ThemeItem {

    public String id;
    public String themeName;
    public String themeImage;
}
