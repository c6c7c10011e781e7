// Stand-in for the Facebook SDK's audiences.
package com.facebook.login;

public enum DefaultAudience {
	FRIENDS
}
