/*
 * Declares an empty class with no fields or methods.
 */
package com.fenvinia.news.manager;

public class DBManager {

}
