package com.calnomex.freekick.amazon.iap;

import java.util.HashSet;
import java.util.Set;


/**
 * Enum to represent the our Skus and the quantity of goods or coins that each sku awards to the user
 */
public enum MySKU 
{
	/**
	 * Every SKU awards a quantity of 0.
	 */
	GOLD_1("gold_1", 0),
	GOLD_2("gold_2", 0),
	GOLD_3("gold_3", 0) ;
	
	private String sku;
	private int quantity;
	
	/**
	 * Filled in the static block, after the constants exist. getAll returns this same mutable set.
	 */
	private static Set<String> SKUS = new HashSet<String>();
	static 
	{
		SKUS.add(GOLD_1.getSku());
		SKUS.add(GOLD_2.getSku());
		SKUS.add(GOLD_3.getSku());
	}
	
	
	private MySKU(final String sku, final int quantity)
	{
		this.sku = sku;
		this.quantity = quantity;
	}
	
	
	/**
	 * access a <code>MySKU</code> based on the SKU ID
	 * @param sku the sku ID that you want
	 * @return	the associated <code>MySKU</code> or null if it can't be found
	 */
	public static MySKU valueForSKU(String sku)
	{
		// A null or unknown sku returns null, because equals(null) is false.
		if(GOLD_1.getSku().equals(sku))
			return GOLD_1;
		else if(GOLD_2.getSku().equals(sku))
			return GOLD_2;
		else if(GOLD_3.getSku().equals(sku))
			return GOLD_3;
		else
			return null;
	}


	public String getSku()
	{
		return sku;
	}
	
	public int getQuantity()
	{
		return quantity;
	}
	
	public static Set<String> getAll()
	{
		return SKUS;
	}
}
