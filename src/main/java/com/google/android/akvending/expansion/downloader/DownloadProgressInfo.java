package com.google.android.akvending.expansion.downloader;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 下载进度：总字节、已下载字节、剩余时间（毫秒）与速度
 */
public class DownloadProgressInfo implements Parcelable {
	public long mOverallTotal;
	public long mOverallProgress;
	public long mTimeRemaining;
	public float mCurrentSpeed;

	public DownloadProgressInfo(long overallTotal, long overallProgress, long timeRemaining, float currentSpeed) {
		mOverallTotal = overallTotal;
		mOverallProgress = overallProgress;
		mTimeRemaining = timeRemaining;
		mCurrentSpeed = currentSpeed;
	}

	public DownloadProgressInfo(Parcel p) {
		this(p.readLong(), p.readLong(), p.readLong(), p.readFloat());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel p, int flags) {
		p.writeLong(mOverallTotal);
		p.writeLong(mOverallProgress);
		p.writeLong(mTimeRemaining);
		p.writeFloat(mCurrentSpeed);
	}

	public static final Creator<DownloadProgressInfo> CREATOR = new Creator<DownloadProgressInfo>() {
		@Override
		public DownloadProgressInfo createFromParcel(Parcel p) {
			return new DownloadProgressInfo(p);
		}

		@Override
		public DownloadProgressInfo[] newArray(int size) {
			return new DownloadProgressInfo[size];
		}
	};
}
