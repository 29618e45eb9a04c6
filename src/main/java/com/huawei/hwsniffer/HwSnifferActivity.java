/*
 * Ties the sniffer manager to this screen's lifecycle: onResume calls Create with this activity as
 * the context, and onPause calls Destroy, on every foreground cycle.
 */
package com.huawei.hwsniffer;

import android.app.Activity;
import android.os.Bundle;

public class HwSnifferActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hw_sniffer);
	}

    @Override
    public void onPause(){
        super.onPause();
        HwSnifferManager.mHwSnifferManager.Destroy();
    }

    @Override
    public void onResume(){
        super.onResume();
        HwSnifferManager.mHwSnifferManager.Create(this);
    }
}
