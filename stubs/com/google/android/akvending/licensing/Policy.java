// Stand-in for Google Play's licence library (LVL): the reasons a licence check reports.
package com.google.android.akvending.licensing;

public interface Policy {
	int LICENSED = 0x0100;
	int NOT_LICENSED = 0x0231;
	int RETRY = 0x0123;
}
