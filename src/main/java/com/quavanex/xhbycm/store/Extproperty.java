/*
 * Serializable holder with no fields of its own.
 */
package com.quavanex.xhbycm.store;

import java.io.Serializable;

/**
 * The extra properties of a store article (the "extproperty" JSON of the feed); StoreUtils reads
 * them from the raw JSON, the article only carries them.
 */
public class Extproperty implements Serializable {
	/**
	 * Fixed serial version used when instances are serialized.
	 */
	private static final long serialVersionUID = 1L;
}
