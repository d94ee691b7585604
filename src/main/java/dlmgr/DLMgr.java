package dlmgr;

import java.util.Hashtable;
import java.util.Vector;

import wildtangent.webdriver.WT;
import wildtangent.webdriver.WTFile;
import wildtangent.webdriver.WTObject;
import wildtangent.webdriver.WTOnLoadEvent;

/**
 * Fetches queued files through the engine, in the order they were added, with no more than a set
 * number under way at once. A file the engine can't read is skipped.
 */
public class DLMgr implements WTOnLoadEvent {
	WT wt = null;
	int maxDownloads = 1;
	//names waiting to be fetched
	Vector queue = new Vector();
	//files under way, to their names
	Hashtable loading = new Hashtable();

	public DLMgr(WT wt, int maxDownloads) {
		this.wt = wt;
		this.maxDownloads = maxDownloads;
	}
	/**
	 * The two numbers of a download list line are taken but play no part in fetching.
	 */
	public void addFile(String name, int first, int second) {
		queue.addElement(name);
	}
	//start fetches until the limit is reached; calling it again starts no file twice
	public void start() {
		while(loading.size() < maxDownloads && !queue.isEmpty()) {
			String name = (String) queue.remove(0);
			WTFile file = wt.readFile(name, 1);
			if(file == null) {
				wt.outDebugString("download skipped: " + name);
			} else {
				loading.put(file, name);
				file.setOnLoad(this);
			}
		}
	}
	public void onLoadComplete(WTObject object) {
		wt.outDebugString("downloaded: " + loading.remove(object));
		start();
	}
}
