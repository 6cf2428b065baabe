/*
 * ArrayList that also carries paging counters and display strings, so one Serializable object
 * holds a page of items plus its metadata.
 */
package com.cylevio.iep.base;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 通用列表对象
 * @param <T>
 */
public class CommonList<T> extends ArrayList<T> implements Serializable  {
	private static final long serialVersionUID = -1911205674136151829L;
	public int current_page;
	public int max_page;
	public int total;
	public String name;
	public String listName;
	public String img_address;
	public String raterScore;
}
