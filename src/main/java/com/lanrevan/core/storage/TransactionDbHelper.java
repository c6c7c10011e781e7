package com.lanrevan.core.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class TransactionDbHelper extends SQLiteOpenHelper {

	TransactionDbHelper(Context context) {
		super(context, "lanrevan.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE transRecord (transactionId TEXT, \"desc\" TEXT, productId TEXT, promotinId TEXT, imsi TEXT,"
				+ " imei TEXT, timestamp TEXT, sdkVersion TEXT, romVersion INTEGER, payType TEXT, uploadflag TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
