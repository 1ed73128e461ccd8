/*
 * Queues magazine issues for download, fetches each issue's zip package on a background thread,
 * resumes from saved progress, then unpacks the package and starts the next queued issue. One
 * shared instance keeps an ordered queue of issue ids, whose head is the issue being downloaded,
 * and a map from issue id to its worker thread. Download state codes (2 downloading, 3 waiting, 5
 * done) are written both into DbCrudServer.isuueMap and through DbCrudServer.
 * handleIssueRequest(String) turns a user tap into start, pause or queue actions, and the
 * four-argument overload applies one request code; worker threads call back into it to finish or
 * requeue. Progress events reach the UI as numbered Handler messages.
 */
package com.quavanex.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quavanex.dpsstore.DbCrudServer;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.dpsstore.view.ShelfViewPagerAdapter;
import com.quavanex.xhbycm.bean.PdfDownloadListInfo;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.HttpUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DownloadManager {

	private static final String TAG = "DownloadManager";
	/**
	 * Request codes for the four-argument handleIssueRequest: REQ_DOWN_LATER only marks an issue
	 * waiting, and REQ_DOWN_DONE finishes one issue and starts the new queue head.
	 */
	public static final int REQ_DOWN_NOW = 0;
	public static final int REQ_DOWN_LATER = 1;
	public static final int REQ_PAUSE_DOWN = 2;
	public static final int REQ_DOWN_DONE = 3;
	/**
	 * Bundle key under which every listener message carries the issue id.
	 */
	public static final String ISSUEMAGGUID = "issueMagguid";

	private static DownloadManager mDownloadManager = null;
	private Context mContext;

	/**
	 * Static queue of issue ids; download() moves the issue it starts to index 0, and getDowning
	 * and getDowningIssueId look only at that head.
	 */
	private static ArrayList<String> mDownloadList = new ArrayList<String>();

	/**
	 * Volatile because listener callbacks run on worker threads while the UI may swap the handler
	 * at any time.
	 */
	private volatile Handler mUIHandler = null;
	private DownloadListener mListener = null;

	/**
	 * Worker thread per issue id, used by REQ_PAUSE_DOWN to set the pause flag on the head's
	 * thread.
	 */
	private static Map<String, DownloadThread> mDownloadThreads = new HashMap<String, DownloadThread>();
	private DbCrudServer mDbCrudServer;

	/**
	 * Counts constructor calls for logging only.
	 */
	private static int count = 1;
	private DownloadManager(Context context) {
		Log.d(TAG, "create DownloadManager count = "+count++);
		// message what: 0 begin, 1 size, 2 pause, 3 unzip, 4 done, 5 error
		mListener = new DownloadListener() {
			@Override
			public void onDownloadBegin(String issueMagguid) {
				if (mUIHandler != null) {
					Message msg = mUIHandler.obtainMessage(0);
					msg.getData().putString(ISSUEMAGGUID, issueMagguid);
					mUIHandler.sendMessage(msg);
				} else {
					Log.i(TAG, "DownloadListener onDownloadBegin mUIHandler == null");
				}
			}

			@Override
			public void onDownloadSize(String issueMagguid) {
				if (mUIHandler != null) {
					Message msg = mUIHandler.obtainMessage(1);
					msg.getData().putString(ISSUEMAGGUID, issueMagguid);
					mUIHandler.sendMessage(msg);
				} else {
					Log.i(TAG, "DownloadListener onDownloadSize mUIHandler == null");
				}
			}

			@Override
			public void onDownloadPause(String issueMagguid) {
				if (mUIHandler != null) {
					Message msg = mUIHandler.obtainMessage(2);
					msg.getData().putString(ISSUEMAGGUID, issueMagguid);
					mUIHandler.sendMessage(msg);
				} else {
					Log.i(TAG, "DownloadListener onDownloadPause mUIHandler == null");
				}
			}

			@Override
			public void onUnZip(String issueMagguid) {
				if (mUIHandler != null) {
					Message msg = mUIHandler.obtainMessage(3);
					msg.getData().putString(ISSUEMAGGUID, issueMagguid);
					mUIHandler.sendMessage(msg);
				} else {
					Log.i(TAG, "DownloadListener onUnZip mUIHandler == null");
				}
			}

			@Override
			public void onDownloadDone(String issueMagguid) {
				if (mUIHandler != null) {
					Message msg = mUIHandler.obtainMessage(4);
					msg.getData().putString(ISSUEMAGGUID, issueMagguid);
					mUIHandler.sendMessage(msg);
				} else {
					Log.i(TAG, "DownloadListener onDownloadDone mUIHandler == null");
				}
			}

			@Override
			public void onDownloadError(String issueMagguid) {
				if (mUIHandler != null) {
					Message msg = mUIHandler.obtainMessage(5);
					msg.getData().putString(ISSUEMAGGUID, issueMagguid);
					mUIHandler.sendMessage(msg);
				} else {
					Log.i(TAG, "DownloadListener onDownloadError mUIHandler == null");
				}
			}
		};
		mContext = context;
		mDbCrudServer = DbCrudServer.getInstance(mContext);
		mDbCrudServer.setStartUpState();

		// issues left in downloading state (2) go back to waiting (3)
		for(String str:DbCrudServer.isuueMap.keySet()){
			// Only the in-memory entry is changed here; the database record keeps its old state.
			if (DbCrudServer.isuueMap.get(str).downloadState == 2) {
				DbCrudServer.isuueMap.get(str).downloadState = 3;
			}
		}
		// The queue is static, so it is emptied before being rebuilt from the waiting issues the
		// database returns, in that order.
		mDownloadList.clear();
		// get at initial stage
		ArrayList<String> issuesWait = mDbCrudServer.getAllWaitIssues();
		if(issuesWait!=null){
			for(String str:issuesWait){
				addToDownList(str);
				Log.i(TAG, "STATE_DOWNING mDownloadList " + str);
			}
		}
	}

	/**
	 * Messages sent after this call go to the new handler; with null, listener events are only
	 * logged.
	 */
	public void updateUIHandler(Handler handler) {
		Log.i(TAG, "DownloadManager updateUIHandler = "+handler);
		mUIHandler = handler;
	}

	public Handler getUIHandler() {
		Log.i(TAG, "DownloadManager getUIHandler");
		return mUIHandler;
	}

	// for ui to judge ui display
	public boolean isListContainId(String issueMagguid){
		return mDownloadList.contains(issueMagguid);
	}
	
	/**
	 * Double-checked creation: only the context given on the first call is kept, and later
	 * arguments are ignored.
	 */
	public static DownloadManager getInstance(Context context) {
		Log.d(TAG, "DownloadManager getInstance");
		if (mDownloadManager == null) {
			synchronized (DownloadManager.class) {
				if (mDownloadManager == null) {
					mDownloadManager = new DownloadManager(context);
				}
			}
		}
		return mDownloadManager;
	}

	public void addToDownList(String issueMagguid) {
		addToDownList(-1, issueMagguid);
	}

	/**
	 * An index below 0 or past the end appends; for example, on a 3-item queue, index -1 or 7 adds
	 * at position 3, and index 0 makes the issue the head.
	 */
	public void addToDownList(int index, String issueMagguid) {
		if(index < 0 || index > mDownloadList.size()){
			mDownloadList.add(issueMagguid);
		} else{
			mDownloadList.add(index, issueMagguid);
		}
	}
	
	/**
	 * Goes through the index overload so the issue's thread entry is dropped too; an unknown id
	 * does nothing.
	 */
	public void removeFromDownList(String issueMagguid) {
		int index = mDownloadList.indexOf(issueMagguid);
		if (index != -1) {
			removeFromDownList(index);
		}
	}

	public void deleteFromDownList(String issueMagguid) {
		int index = mDownloadList.indexOf(issueMagguid);
		if (index != -1) {
			mDownloadList.remove(index);
		}
		if (mDownloadThreads.containsKey(issueMagguid)) {
			mDownloadThreads.remove(issueMagguid);
		}
	}

	/**
	 * Out-of-range indexes are ignored.
	 */
	public void removeFromDownList(int index) {
		if (0 <= index && index < mDownloadList.size()) {
			if (mDownloadThreads.containsKey(mDownloadList.get(index))) {
				mDownloadThreads.remove(mDownloadList.get(index));
			}
			mDownloadList.remove(index);
		}
	}

	/**
	 * True only when the head exists in isuueMap with state 2; an empty queue or unknown head
	 * gives false.
	 */
	public boolean getDowning() {
		boolean result = false;
		if (mDownloadList == null || mDownloadList.size() == 0) {
			return result;
		}
		PdfDownloadListInfo pdfDownloadListInfo = DbCrudServer.isuueMap.get(mDownloadList.get(0));
		if (pdfDownloadListInfo == null) {
			return result;
		}
		if (pdfDownloadListInfo.downloadState == 2) {
			result = true;
		}
		return result;
	}

	public String getDowningIssueId() {
		String result = null;
		if (mDownloadList == null || mDownloadList.size() == 0) {
			return result;
		}
		PdfDownloadListInfo pdfDownloadListInfo = DbCrudServer.isuueMap.get(mDownloadList.get(0));
		if (pdfDownloadListInfo == null) {
			return result;
		}
		if (pdfDownloadListInfo.downloadState == 2) {
			result = mDownloadList.get(0);
		}
		return result;
	}
	
	/**
	 * Re-runs REQ_DOWN_NOW for the current head, with UI and state changes enabled.
	 */
	public void restartDownlaod() {
		if(mDownloadList!=null && mDownloadList.size()>0){
			handleIssueRequest(mDownloadList.get(0), REQ_DOWN_NOW, true, true);
		}
	}

	/**
	 * Toggle for a tap on an issue. If it is queued: start it when nothing is downloading, pause
	 * it when it is the one downloading, or pause the current download and start it instead. If it
	 * is not queued: append it, then start it when idle, or else mark it waiting.
	 */
	public synchronized void handleIssueRequest(String issueMagguid) {
		String curDownId = getDowningIssueId();
		Log.d(TAG, "==========handleIssueRequest==========");
		Log.d(TAG, "issueMagguid = " + issueMagguid);
		Log.d(TAG, "curDownId = " + curDownId);
		if (this.mDownloadList.contains(issueMagguid)) {
			Log.d(TAG, "mDownloadList contains issueMagguid");
			if (curDownId == null) {
				Log.d(TAG, "马上下载 curDownId == null");
				// RQE 1) 马上下载
				handleIssueRequest(issueMagguid, REQ_DOWN_NOW, true);
			} else {
				if (curDownId.equals(issueMagguid)) {
					Log.d(TAG, "暂定当前 curDownId == issueMagguid");
					handleIssueRequest(curDownId, REQ_PAUSE_DOWN, true);
				} else {
					// The paused issue stays in the queue; download() then moves the requested
					// issue to index 0, pushing the paused one to index 1.
					Log.d(TAG, "暂定当前，下载请求的期刊 curDownId != issueMagguid");
					handleIssueRequest(curDownId, REQ_PAUSE_DOWN, true);
					handleIssueRequest(issueMagguid, REQ_DOWN_NOW, true);
				}
			}
		} else {
			Log.d(TAG, "mDownloadList donot contains issueMagguid");
			// RQ2) 加入后台队列
			this.addToDownList(issueMagguid);
			if (curDownId == null) {
				Log.d(TAG, "马上下载 curDownId == null");
				handleIssueRequest(issueMagguid, REQ_DOWN_NOW, true);
			} else {
				Log.d(TAG, "加入队列排队 curDownId != null");
				handleIssueRequest(issueMagguid, REQ_DOWN_LATER, true);
				// The pause message (what 2) lets the UI show the newly queued issue as waiting.
				this.mListener.onDownloadPause(issueMagguid);
			}
		}
		Log.d(TAG, "==========handleIssueRequest==========");
	}

	/**
	 * Always returns true. changeBUI and changeState are read only by REQ_PAUSE_DOWN, which acts
	 * on the queue head, not on issueMagguid.
	 */
	public synchronized boolean handleIssueRequest(String issueMagguid, int req, boolean changeBUI, boolean changeState) {
		Log.i(TAG, "handleIssueRequest issueMagguid = " + issueMagguid+", changeBT = "+changeBUI+", changeState = "+changeState);
		switch (req) {
		case REQ_DOWN_NOW:
			Log.i(TAG, "REQ_DOWN_NOW");
			// download() returns false when the issue is missing from isuueMap or storage is
			// short; the issue is then marked waiting, though it has already been moved to the
			// head.
			if (download(issueMagguid)) {
				changeDownloadState(issueMagguid, 2);
			} else {
				handleIssueRequest(issueMagguid, REQ_DOWN_LATER, true);
			}
			break;
		case REQ_DOWN_LATER:
			Log.i(TAG, "REQ_DOWN_LATER");
			changeDownloadState(issueMagguid, 3);
			break;
		case REQ_PAUSE_DOWN:
			Log.i(TAG, "REQ_PAUSE_DOWN start");
			if (mDownloadList == null || mDownloadList.size() == 0) {
				break;
			}
			String headIssueId = mDownloadList.get(0);
			PdfDownloadListInfo pdfDownloadListInfo = DbCrudServer.isuueMap.get(headIssueId);
			// Pausing applies only when the head is in state 2.
			if (pdfDownloadListInfo == null || mDownloadList == null || mDownloadList.size() == 0
					|| pdfDownloadListInfo.downloadState != 2) {
				Log.i(TAG, "REQ_PAUSE_DOWN bu yong");
				break;
			}
			// A head that reports getFinished() is not flagged, so its thread goes on to unpack.
			if (pdfDownloadListInfo.downloadState == 2 &&
					pdfDownloadListInfo.getFinished()) {
				break;
			}
			Log.i(TAG, "REQ_PAUSE_DOWN issueMagguid = " + headIssueId);
			// With changeState false, neither the state nor the UI is touched; only the thread's
			// pause flag is set below.
			if(changeState){
				changeDownloadState(headIssueId, 3);
				if(changeBUI){
					mListener.onDownloadPause(headIssueId);
				}
			}
			DownloadThread task = mDownloadThreads.get(headIssueId);
			if (task != null) {
				Log.i(TAG, "REQ_PAUSE_DOWN mDownloadTask != null");
				// The worker polls this flag between reads, so it stops after the read in
				// progress, not at once.
				task.setPaused(true);
			} else {
				Log.i(TAG, "REQ_PAUSE_DOWN mDownloadTask == null");
			}
			Log.i(TAG, "handleIssueRequest REQ_DOWN_PAUSE issueMagguid = "
					+ headIssueId + ", ok");
			break;
		case REQ_DOWN_DONE:
			Log.i(TAG, "handleIssueRequest STATE_DONE issueMagguid = " + issueMagguid);
			// Marks the issue done, notifies the UI and removes it from the queue and thread map.
			// The new head then starts unless the shelf is in edit mode; in that case it waits for
			// restartDownlaod or a tap.
			changeDownloadState(issueMagguid, 5);
			this.mListener.onDownloadDone(issueMagguid);
			if (mDownloadList.contains(issueMagguid))
				this.removeFromDownList(issueMagguid);
			if (this.mDownloadList.size() > 0 && !ShelfViewPagerAdapter.IsEditModel()) {
				String downIssueMagguid = this.mDownloadList.get(0);
				handleIssueRequest(downIssueMagguid, REQ_DOWN_NOW, true);
			}
			break;
		}
		return true;
	}
	
	/**
	 * Shorthand that always passes changeState true.
	 */
	private boolean handleIssueRequest(String issueMagguid, int req, boolean changeBT){
		return handleIssueRequest(issueMagguid, req, changeBT, true);
	}

	/**
	 * The database is updated even when the issue is missing from the in-memory map.
	 */
	private void changeDownloadState(String issueMagguid, int downloadState) {
		PdfDownloadListInfo pdfDownloadListInfo = DbCrudServer.isuueMap.get(issueMagguid);
		if (pdfDownloadListInfo != null) {
			pdfDownloadListInfo.downloadState = downloadState;
		}
		mDbCrudServer.updateIssueDownState(issueMagguid, downloadState);
	}
	
	private boolean download(String issueMagguid) {
		Log.i("ShelfGridAdapter", "download issueMagguid = "+issueMagguid);
		// An existing entry is removed first, so the issue appears once; that removal also drops
		// any earlier thread entry.
		int index = mDownloadList.indexOf(issueMagguid);
		Log.i("ShelfGridAdapter", "index = "+index);
		if(index!=-1)
			removeFromDownList(index);
		addToDownList(0, issueMagguid);
		Log.i("ShelfGridAdapter", "mDownloadList.get(0) = "+mDownloadList.get(0));
		PdfDownloadListInfo pdfDownloadListInfo = DbCrudServer.isuueMap.get(issueMagguid);
		if (pdfDownloadListInfo == null) {
			return false;
		}
		// Free space is checked against the full package size, not the bytes still missing.
		if (!FileUtils.isSDFreeSizeEnough(pdfDownloadListInfo.dataPackageSize)) {
			handleIssueRequest(issueMagguid, REQ_DOWN_LATER, true);
			this.mListener.onDownloadError(issueMagguid);
			return false;
		}
		if (mDownloadThreads.containsKey(issueMagguid)) {
			mDownloadThreads.remove(issueMagguid);
		}
		DownloadThread task = new DownloadThread(issueMagguid);
		mDownloadThreads.put(issueMagguid, task);
		task.start();
		return true;
	}

	private class DownloadThread extends Thread {
		private String issueMagguid = null;
		/**
		 * Volatile because it is set from handleIssueRequest on another thread and read inside the
		 * copy loop.
		 */
		private volatile boolean pause = false;

		public DownloadThread(String issueMagguid) {
			Log.d(TAG, "DownloadTask create issueMagguid = " + issueMagguid);
			this.issueMagguid = issueMagguid;
		}

		public void setPaused(boolean puase) {
			this.pause = puase;
		}

		public boolean getPaused() {
			return pause;
		}

		@Override
		public void run() {
			Log.i(TAG, "DownloadTask run issueMagguid = " + issueMagguid);
			PdfDownloadListInfo pdfDownloadListInfo = DbCrudServer.isuueMap.get(issueMagguid);
			if (pdfDownloadListInfo == null) {
				handleIssueRequest(issueMagguid, REQ_DOWN_LATER, true);
				mListener.onDownloadError(issueMagguid);
				return;
			}

			mListener.onDownloadBegin(issueMagguid);

			String downpath = pdfDownloadListInfo.dataPackageURL;
			String ZipDirPath = FileUtils.DIR_DOWNLOAD + File.separator
					+ issueMagguid + File.separator;
			String zipFileName = HTTPUtils.getFileName(downpath);
			File fileDir = new File(ZipDirPath);
			if (!fileDir.exists()) {
				fileDir.mkdirs();
			}
			String filename = ZipDirPath + zipFileName;

			int fileSize = pdfDownloadListInfo.dataPackageSize;
			int downSize = pdfDownloadListInfo.downloadedFileSize;
			Log.i(TAG, "filename = " + filename + ", downpath = " + downpath);
			Log.i(TAG, "atart down" + " fileSize=" + fileSize + " startPos = " + downSize);

			try {
				// Invalid sizes throw into the catch below; flow then reaches the final
				// getFinished() check.
				if (fileSize <= 0 || downSize < 0)
					throw new Exception("fileSize <= 0 || downSize < 0");
				// A package fully downloaded earlier is unpacked with no network request.
				if (fileSize == downSize) {
					if (DecompressZip(ZipDirPath, zipFileName, issueMagguid)) {
						handleIssueRequest(issueMagguid, REQ_DOWN_DONE, true);
					} else {
						handleIssueRequest(issueMagguid, REQ_DOWN_LATER, true);
						mListener.onDownloadError(issueMagguid);
					}
					return;
				}
				// Saved progress beyond the expected size is discarded, so the download restarts
				// from 0.
				if (downSize > fileSize) {
					downSize = 0;
					pdfDownloadListInfo.downloadedFileSize = 0;
				}
				File saveFile = new File(filename);
				// A file whose length differs from the expected size (a missing file counts as
				// length 0) is resized and reopened below, and the saved progress is dropped, so
				// the download restarts from byte 0.
				boolean restart = saveFile.length() != fileSize;
				// Example: fileSize 1000, downSize 400, file length 1000 requests bytes from 400
				// and seeks to 400. With no file on disk (length 0), bytes are requested from 0,
				// the file is sized to 1000 and saved progress is reset.
				InputStream inputStream = HttpUtils.getPartInputStream(downpath,
						restart ? 0 : downSize, fileSize);
				if (inputStream == null) {
					Log.i(TAG, "get inputStream null");
					throw new Exception("get inputStream null");
				}
				RandomAccessFile threadFile = new RandomAccessFile(saveFile, "rwd");
				if (restart) {
					Log.i(TAG, "threadFile.setLength(fileSize)");
					threadFile.setLength(fileSize);
					threadFile.close();
					// Reopened after resizing, so writes start at offset 0.
					threadFile = new RandomAccessFile(saveFile, "rwd");
					if (downSize != 0) {
						downSize = 0;
						pdfDownloadListInfo.downloadedFileSize = 0;
						mDbCrudServer.updateDownSize(issueMagguid, 0);
					}
				} else {
					Log.i(TAG, "threadFile.seek(downSize)");
					threadFile.seek(downSize);
				}

				final int READ_LEN = 1024 * 40;
				byte[] buffer = new byte[READ_LEN];
				int offset = 0;
				int unitSize = fileSize / 100;
				// Each read returning -1 decrements this counter; starting at 3, the loop ends
				// after the fourth end-of-stream read.
				int badServerCount = 3;
				int dataCount = 0;
				while (!pause && badServerCount >= 0) {
					offset = inputStream.read(buffer, 0, READ_LEN);
					if (offset == -1) {
						--badServerCount;
						continue;
					}
					threadFile.write(buffer, 0, offset);
					downSize += offset;
					dataCount += offset;
					if (dataCount > unitSize) {
						dataCount = 0;
					}
					// The chunk is already in the file but not yet counted; a later resume seeks
					// to the saved offset and writes those bytes again.
					if (pause) {
						Log.i(TAG, "2 exit == true 退出");
						// Returns without the requeue below, because the pause request already set
						// the state.
						return;
					}
					// Progress is stored and a size event sent after every chunk of up to 40 KiB.
					pdfDownloadListInfo.downloadedFileSize += offset;
					mDbCrudServer.updateDownSize(issueMagguid, pdfDownloadListInfo.downloadedFileSize);
					mListener.onDownloadSize(issueMagguid);
				}
				// Reached only when the loop ends normally; an exception skips these closes.
				threadFile.close();
				inputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Any other outcome, including a pause seen by the loop condition, an incomplete
			// stream or a caught exception, marks the issue waiting and sends an error event.
			if(!pause && pdfDownloadListInfo.getFinished()){
				if (DecompressZip(ZipDirPath, zipFileName, issueMagguid)) {
					handleIssueRequest(issueMagguid, REQ_DOWN_DONE, true);
				} else {
					handleIssueRequest(issueMagguid, REQ_DOWN_LATER, true);
					mListener.onDownloadError(issueMagguid);
				}
			} else{
				handleIssueRequest(issueMagguid, REQ_DOWN_LATER, true);
				mListener.onDownloadError(issueMagguid);
			}
		}
	}

	/**
	 * Sends the unzip event, then writes every entry into the issue directory. Each output name is
	 * the zip's base name plus the entry's extension; for example, entry "x/page.pdf" in "abc.zip"
	 * becomes "abc.pdf". Returns true only when all entries are written; any exception gives
	 * false.
	 */
	private boolean DecompressZip(String ZipDirPath, String zipFileName, String issueMagguid) {
		mListener.onUnZip(issueMagguid);
		try {
			File fileDir = new File(ZipDirPath);
			if (!fileDir.exists()) {
				fileDir.mkdirs();
			}
			ZipFile zipfile = new ZipFile(ZipDirPath + "/" + zipFileName);
			Enumeration<? extends ZipEntry> e = zipfile.entries();
			// Each output's canonical path must start with this directory path plus a separator;
			// any other path throws, making the whole unpack return false.
			String basePath = fileDir.getCanonicalPath() + File.separator;
			BufferedInputStream is;
			while (e.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) e.nextElement();
				System.out.println("Extracting: " + entry);
				int count;
				byte data[] = new byte[2048];
				// An entry name with no dot makes substring(-1) throw, so the unpack fails.
				String entryname = zipFileName.substring(0,zipFileName.lastIndexOf(".zip"))+ entry.getName().substring(entry.getName().lastIndexOf("."));
				File outFile = new File(ZipDirPath + "/" + entryname);
				if (!outFile.getCanonicalPath().startsWith(basePath)) {
					throw new IOException("Entry is outside of the target dir: " + entry.getName());
				}
				is = new BufferedInputStream(zipfile.getInputStream(entry));
				// Write the files to the disk
				FileOutputStream fos = new FileOutputStream(outFile);
				System.out.println("entry.getName(): " + entryname);
				BufferedOutputStream dest = new BufferedOutputStream(fos, 2048);
				while ((count = is.read(data, 0, 2048)) != -1) {
					dest.write(data, 0, count);
				}
				dest.flush();
				dest.close();
				is.close();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
