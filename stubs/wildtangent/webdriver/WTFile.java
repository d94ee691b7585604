// Stand-in for the engine's downloaded text file: its lines, read one by one.
package wildtangent.webdriver;

import java.util.List;

public class WTFile extends WTObject {
	List<String> lines;
	int next;

	WTFile(WT wt, List<String> lines) {
		super(wt);
		this.lines = lines;
	}

	public int getObjectType() {
		return 131074;
	}

	public boolean eof() {
		return next >= lines.size();
	}

	public String readLine() {
		return lines.get(next++);
	}
}
