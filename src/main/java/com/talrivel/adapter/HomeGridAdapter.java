/*
 * Declares an empty public class with no fields or methods.
 */
package com.talrivel.adapter;

public class HomeGridAdapter {
}
