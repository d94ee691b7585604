/*
 * Drives the popup, the paged content box and both web dialogs by handing mouse events straight to
 * onMouseEvent with the link named, then checks visibility, the modal flag and what the page
 * script printed.
 */
package com.bramevex.wt;

import static org.junit.Assert.*;

import org.junit.Test;

import wildtangent.util.gui.Text;
import wildtangent.util.gui.event.WTFrameMouseEvent;
import wildtangent.webdriver.WTBitmap;

public class DialogTest extends GameFixture {
	/**
	 * An event built from 20 acts as a click; the popup test shows that one built from 1 is
	 * ignored.
	 */
	WTFrameMouseEvent click = new WTFrameMouseEvent(20);

	static int[] pixels(WTBitmap bitmap) {
		return bitmap.image.getRGB(0, 0, bitmap.getWidth(), bitmap.getHeight(), null, 0, bitmap.getWidth());
	}

	@Test
	public void aPopupIsModalUntilItsCloseLinkIsClicked() {
		WTPopup popup = new WTPopup("tip", game, "Mind the crabs", WTPopup.SMALL);
		popup.setVisible(true);
		assertTrue(game.getHasModalDialog());
		popup.onMouseEvent(popup.close, new WTFrameMouseEvent(1));
		assertTrue(popup.isVisible());
		popup.onMouseEvent(popup.close, click);
		assertFalse(popup.isVisible());
		assertFalse(game.getHasModalDialog());
	}

	@Test
	public void aContentBoxPagesWithinItsPagesAndCloses() {
		StringBuilder used = new StringBuilder();
		WTContentBox box = new WTContentBox("help", game) {
			public void usePage(int index) {
				used.append(index);
			}
		};
		box.addImage("page0.wpg");
		box.addImage("page1.wpg");
		box.setVisible(true);
		box.onMouseEvent(box.previous, click);
		box.onMouseEvent(box.next, click);
		box.onMouseEvent(box.next, click);
		box.onMouseEvent(box.previous, click);
		// With two pages, previous on page 0 and next on page 1 change nothing, so only the middle
		// two clicks turn a page: to 1, then back to 0.
		assertEquals("10", used.toString());
		assertEquals(0, box.onPage);
		box.onMouseEvent(box.close, click);
		assertFalse(box.isVisible());
		assertFalse(game.getHasModalDialog());
	}

	@Test
	public void aWebDialogShowsItsCloseMessageEntersFullScreenAndOpensItsLink() {
		WTWebDialog dialog = new WTWebDialog("web", game);
		dialog.setCloseMessage("Back");
		// The close link must look exactly like a Text of the close message drawn for the same
		// dialog.
		assertArrayEquals(pixels(new Text(dialog, "Back").getBitmap()), pixels(dialog.close.getBitmap()));
		dialog.setVisible(true);
		dialog.onMouseEvent(dialog.close, click);
		assertFalse(dialog.isVisible());
		assertFalse(game.getHasModalDialog());

		dialog.onMouseEvent(dialog.full, click);
		assertTrue(wt.getInitStatus(5));
		dialog.setLink("Visit", "http://localhost/page.html");
		// Following the link opens the page, closes the window through the page script, drops the
		// game's engine and clears the init status that the full link set.
		String page = output(() -> dialog.onMouseEvent(dialog.message, click));
		assertEquals("page: opened http://localhost/page.html\npage: closed the window\n", page);
		assertFalse(wt.getInitStatus(5));
		assertNull(game.wt);
	}

	@Test
	public void aReturnDialogsLinkOnlyHidesIt() {
		WTWebReturnDialog dialog = new WTWebReturnDialog("return", game);
		dialog.setVisible(true);
		String page = output(() -> dialog.onMouseEvent(dialog.returnLink, click));
		assertFalse(dialog.isVisible());
		// Nothing printed and the same engine kept: the return link only hides this dialog.
		assertEquals("", page);
		assertSame(wt, game.wt);
	}
}
