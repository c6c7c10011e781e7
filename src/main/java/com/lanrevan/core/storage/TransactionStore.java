package com.lanrevan.core.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanrevan.data.TransactionRecord;
import com.lanrevan.pay.Client;
import com.lanrevan.util.Logger;
import com.lanrevan.sms.verify.AppUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores payment records in the "transRecord" table. Every public method closes the database
 * opened in the constructor, so use a new store for each operation.
 */
public class TransactionStore {
	private static String tableName ="transRecord";
	private SQLiteDatabase database;
	private TransactionDbHelper dbHelper;
	private Context context;

	public TransactionStore(Context context) {
		dbHelper = new TransactionDbHelper(context);
		database = dbHelper.getWritableDatabase();
		this.context = context;
	}

	public boolean saveTransaction(String transactionId, String desc, String imsi, String timeStamp, int payType){
		ContentValues values = new ContentValues();
		values.put("transactionId", transactionId);
		values.put("desc", desc);
		values.put("productId", Client.getProductId());
		// "promotinId" is the column name used here and in getPendingRecords; both spellings must
		// stay identical.
		values.put("promotinId", Client.getPromotionId());
		values.put("imsi", imsi);
		values.put("imei", AppUtil2.getImei(context));
		values.put("timestamp", timeStamp);
		values.put("sdkVersion", 100038002);
		values.put("romVersion", AppUtil2.getRomVersion());
		values.put("payType", payType);
		// A flag of "1" marks the record as pending; getPendingRecords selects only rows with this
		// value.
		values.put("uploadflag", "1");
		long ret = database.insert(tableName, null, values);
		// insert returns -1 when the row could not be written.
		if(ret == -1){
			database.close();
			return false;
		}
		Logger.info("create a trans");
		database.close();
		return true;
	}

	public List getPendingRecords(){
		List<TransactionRecord> transList = new ArrayList<TransactionRecord>();
		Cursor  rawQuery = database.query(tableName, null, "uploadflag=?", new String[]{"1"} , null, null, null);
		while(rawQuery.moveToNext()){
			TransactionRecord record = new TransactionRecord();
			record.transactionId = rawQuery.getString(rawQuery.getColumnIndex("transactionId"));
			record.desc = rawQuery.getString(rawQuery.getColumnIndex("desc"));
			record.productId = rawQuery.getString(rawQuery.getColumnIndex("productId"));
			record.promotionId = rawQuery.getString(rawQuery.getColumnIndex("promotinId"));
			record.imsi = rawQuery.getString(rawQuery.getColumnIndex("imsi"));
			record.imei = rawQuery.getString(rawQuery.getColumnIndex("imei"));
			record.timestamp = rawQuery.getString(rawQuery.getColumnIndex("timestamp"));
			record.sdkVersion = rawQuery.getString(rawQuery.getColumnIndex("sdkVersion"));
			record.payType = rawQuery.getString(rawQuery.getColumnIndex("payType"));
			record.uploadFlag = rawQuery.getString(rawQuery.getColumnIndex("uploadflag"));
			record.romVersion = rawQuery.getInt(rawQuery.getColumnIndex("romVersion"));
			transList.add(record);
		}
		rawQuery.close();
		database.close();
		// Returns null, not an empty list, when no pending rows exist.
		return (transList == null || transList.size() <= 0 ) ? null : transList;
	}

	public boolean deleteTransaction(String transactionId){
		int delete = database.delete(tableName, "transactionId=?", new String []{transactionId});
		database.close();
		// True when at least one row with this id was removed.
		return delete == 0 ? false : true;
	}
}
