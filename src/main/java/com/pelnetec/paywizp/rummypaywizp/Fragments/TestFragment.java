/*
 * Declares an empty class with no members and no superclass.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

public class TestFragment {
}
