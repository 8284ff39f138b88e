/*
 * Orders MyWork items by their sequence value, ascending when built with ORDER_TYPE_ASC and
 * descending otherwise, which includes the no-argument constructor.
 */
package com.meldazo.mylanmsu.mycolor.utils;

import com.meldazo.mylanmsu.dao.MyWork;

import java.util.Comparator;

public class MyWorkSorter implements Comparator<MyWork> 
{
	public static final int ORDER_TYPE_ASC = 0;
	public static final int ORDER_TYPE_DESC = 1;
	
    private int order = ORDER_TYPE_DESC;

    public MyWorkSorter() { }

    public MyWorkSorter(int order) { 
        this.order = order;
    }
    
    public int compare(MyWork d1, MyWork d2) { 
        // Any order value other than ORDER_TYPE_ASC falls to the reversed comparison.
        if (order == ORDER_TYPE_ASC) {
            return d1.getSequence().compareTo(d2.getSequence());
        } else {
            return d2.getSequence().compareTo(d1.getSequence());
        }
    }

}
