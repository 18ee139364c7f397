/*
 * Describes a stock line for a product and lot number, with a price and a move flag. It keeps a
 * plain Quantity alongside a count split into two packing units, each with its own unit name, and
 * getQuantityStr renders the split count as text.
 */
package com.telvolia.ylmc.model.entity;

public class Inventory
{
	public void setProduct(int product)
	{
		Product = product;
	}

	public int getProduct()
	{
		return Product;
	}

	public void setLotNumber(String lotNumber)
	{
		LotNumber = lotNumber;
	}

	public String getLotNumber()
	{
		return LotNumber;
	}

	public void setQuantity(int quantity)
	{
		Quantity = quantity;
	}

	public int getQuantity()
	{
		return Quantity;
	}

	/**
	 * Built only from Quantity_T and Quantity_P, never from Quantity. With T=2 "box" and P=3 "pc"
	 * the result is "2box3pc"; T=0, P=3 gives "0box3pc"; T=2, P=0 gives "2box"; both zero gives
	 * "0box".
	 */
	public String getQuantityStr()
	{
		String result = "0" + PackingName_T;
		if (Quantity_T != 0)
			result = Quantity_T + PackingName_T;
		if (Quantity_P != 0)
			result += Quantity_P + PackingName_P;
		return result;
	}


	public void setPrice(float price)
	{
		Price = price;
	}

	public float getPrice()
	{
		return Price;
	}

	public void setProductName(String productName)
	{
		ProductName = productName;
	}

	public String getProductName()
	{
		return ProductName;
	}

	public void setPackingName_T(String packingNameT)
	{
		PackingName_T = packingNameT;
	}

	public String getPackingName_T()
	{
		return PackingName_T;
	}

	public void setPackingName_P(String packingNameP)
	{
		PackingName_P = packingNameP;
	}

	public String getPackingName_P()
	{
		return PackingName_P;
	}

	public void setQuantity_T(int quantityT)
	{
		Quantity_T = quantityT;
	}

	public int getQuantity_T()
	{
		return Quantity_T;
	}

	public void setQuantity_P(int quantityP)
	{
		Quantity_P = quantityP;
	}

	public int getQuantity_P()
	{
		return Quantity_P;
	}
	public int getIsMovePin()
	{
		return IsMovePin;
	}

	public void setIsMovePin(int isMovePin)
	{
		IsMovePin = isMovePin;
	}

	/**
	 * The packing names start empty, so with no names set the text is bare digits: T=2, P=3 gives
	 * "23".
	 */
	private int Product = 0;
	private String LotNumber = "";
	private int Quantity = 0;
	private float Price;
	private String ProductName = "";
	private int Quantity_T = 0;
	private String PackingName_T = "";
	private int Quantity_P = 0;
	private String PackingName_P = "";
	private int IsMovePin;
}
