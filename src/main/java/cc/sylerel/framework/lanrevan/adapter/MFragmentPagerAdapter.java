package cc.sylerel.framework.lanrevan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * cc.sylerel.framework.mycard.adapter.MFragmentPagerAdapter 的另一个名字
 */
public class MFragmentPagerAdapter extends cc.sylerel.framework.mycard.adapter.MFragmentPagerAdapter {

	public MFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm, fragments);
	}
}
