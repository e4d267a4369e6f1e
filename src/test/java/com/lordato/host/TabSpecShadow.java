package com.lordato.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Host set-up: lets the framework's own TabSpec build indicators and content. */
@Implements(TabHost.TabSpec.class)
public class TabSpecShadow {
}
