/*
 * Base sniffer whose defaults do nothing: Create reports failure, GetCurrentData returns null and
 * the name is empty. Only GetMaxBufferSize returns a real value, 256 × 12 = 3072.
 */
package com.huawei.hwsniffer;

import android.app.Activity;

import java.util.Vector;

public class HwLBSSnifferIntf {
	public static final int ONE_ITEM_SIZE = 256;
	public static final int MAX_CAPACITY  = 12;
	public static final int MAX_BUFFER_SIZE = ONE_ITEM_SIZE * MAX_CAPACITY;//3K	
    
	public boolean Create(Activity activity) {return false;}    
    public void Destroy(){}
    public Vector<HwLbsEvent> GetCurrentData(long timestamp){return null;}
    public int GetMaxBufferSize(){return MAX_BUFFER_SIZE;}
    public String GetName(){return "";}
}
