package com.lordato.host;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Host set-up: replaces Robolectric's list-keeping TabHost shadow so that the framework's own
 * TabHost fills its TabWidget and starts each tab's activity.
 */
@Implements(TabHost.class)
public class TabHostShadow extends ShadowViewGroup {
	@RealObject
	private TabHost realTabHost;

	@Override
	protected void __constructor__(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		// Runs TabHost's real four-argument constructor on the real object. The framework then
		// sets up its own tab state instead of the shadow's lists.
		Shadow.invokeConstructor(TabHost.class, realTabHost,
				ClassParameter.from(Context.class, context),
				ClassParameter.from(AttributeSet.class, attrs),
				ClassParameter.from(int.class, defStyleAttr),
				ClassParameter.from(int.class, defStyleRes));
	}
}
