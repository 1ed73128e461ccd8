/*
 * Declares a model class that currently holds no fields or methods.
 */
package com.fenvinia.news.model;

public class JhhMatrixInfo {
	
}
