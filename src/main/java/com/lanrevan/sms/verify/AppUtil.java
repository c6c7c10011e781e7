package com.lanrevan.sms.verify;

/**
 * AppUtil2 under the name the pay screen uses
 */
public class AppUtil extends AppUtil2 {
}
