/*
 * Runs the game's single full-screen canvas and its main loop. The constructor records the screen
 * size and input capabilities, builds the menu objects and starts a thread that runs run()
 * forever. Each pass of run() turns a pending pointer release into a one-pass pulse and runs as
 * many logic steps as SpeedMenu allows, each advancing timers, animations and mainScene. It then
 * routes input to the scroll list, side menu, current dialog or main scene, repaints synchronously
 * and sleeps. The key and pointer callbacks only write the static flag arrays and pointer fields
 * that the loop reads, and static helpers load saved tables, show popup dialogs and build
 * transformed images.
 */
package app.cytaTro;

import app.game2.PlayerTable;
import app.game2.Bootstrap;
import app.game2.Connection;
import app.game2.Dialog;
import app.game2.InputDialog;
import app.game2.InventoryScreen;
import app.game2.GiftScreen;
import app.game2.ImageFrame;
import app.game2.ImageGroup;
import app.game2.ImageTable;
import app.game2.ItemGridScreen;
import app.game2.Item;
import app.game2.ItemCatalog;
import app.game2.BattleScreen;
import app.game2.OptionsScreen;
import app.game2.Background;
import app.game2.Drawable;
import app.game2.CaptionTable;
import app.game2.MathUtil;
import app.game2.Message;
import app.game2.MenuItem;
import app.game2.NameEntry;
import app.game2.NameTable;
import app.game2.PlayerTableLoader;
import app.game2.PlayerScreen;
import app.game2.PopupMenu;
import app.game2.RecentImageCache;
import app.game2.ChapterScreen;
import app.game2.ShopPanel;
import app.game2.ScrollList;
import app.game2.ShopScreen;
import app.game2.SideMenu;
import app.game2.RequestSender;
import app.game2.Strings;
import app.game2.Fonts;
import app.game2.Sync;
import app.game2.Assets;
import app.game2.Task;
import app.game2.RoomScreen;
import app.game2.Platform;
import app.game2.MessageBox;
import app.game2.LoginScreen;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.Canvas;

import speedmod.SpeedMenu;

/**
 * Most state is static so that screens and dialogs can read input flags, screen size and the
 * current dialog without holding a reference to the canvas.
 */
public final class GameCanvas extends Canvas implements Runnable {
	private lib.Thread thread;
	/**
	 * Set as the first step of the constructor, so it points at the most recently built canvas.
	 */
	public static GameCanvas instance;
	/**
	 * Incremented once per logic step, not per pass, and reset to 0 once it passes 10000, so it
	 * stays in 0..10000.
	 */
	public static int frameCounter = 0;
	/**
	 * Read after setFullScreenMode(true) in the constructor, so it holds the full-screen width.
	 */
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	/**
	 * Integer halves, so a width of 241 gives 120.
	 */
	public static int halfWidth = 0;
	public static int halfHeight = 0;
	/**
	 * run() and onPaint() call into this without a null check, so it must be set before the loop
	 * thread's first pass.
	 */
	public static app.game2.Dialog mainScene;

	/**
	 * useSoftKeys et isRimPlatform déterminent la façon dont les touches
	 * claviers seront traités, dans onKeyPressed(...)
	 */
	private static boolean useSoftKeys;
	/**
	 * True when the platform property starts with "RIM", because indexOf must return 0.
	 */
	public static boolean isRimPlatform;
	/**
	 * Every element is updated once per logic step and drawn after the main scene, dialog and
	 * menus, so it appears above them.
	 */
	public static Vector drawables = new Vector();
	/**
	 * Indexed by logical slot: 2 up, 4 left, 6 right, 8 down, 5 fire, 12 and 13 the two soft keys,
	 * 10 and 11 the extra keys. The key callbacks here only ever set entries to true, and releases
	 * leave them alone.
	 */
	public static boolean keyHeld[] = new boolean[14];
	/**
	 * Uses the same slots as keyHeld, but is set on press and cleared on release, so it tracks
	 * whether the key is still down.
	 */
	public static boolean keyPressedFlags[] = new boolean[14];
	//Derniers coordonnées du pointeur sur l'écran
	public static int pointerX = 0;
	public static int pointerY = 0;
	/**
	 * Recorded on press and not changed by drags, so the current pointerY minus this gives the
	 * drag distance.
	 */
	public static int pointerStartY = 0;

	/**
	 * pointerDown est vrai quand le pointeur est enfoncé, c'est a dire quand
	 * la méthode onPointerPressed(...) est appelé 
	 */
	public static boolean pointerDown;
	/**
	 * pointerReleased est vrai pendant le passage de boucle qui suit le
	 * relâchement du pointeur, c'est à dire l'appel de onPointerReleased(...)
	 */
	public static boolean pointerReleased;
	/**
	 * Set by onPointerReleased and cleared by a new press. run() moves it into pointerReleased at
	 * the start of the next pass.
	 */
	public static boolean releasePending;
	/**
	 * hasPointerEvents est mis à vrai si le mobile est compatible écran
	 * tactile
	 */
	public static boolean hasPointerEvents;
	public static RecentImageCache imageCache;
	/**
	 * Holds the group count read from the equipment record in parseData.
	 */
	public static int imageCount;
	/**
	 * While set, run() counts passes in frameWait and, on the 20th, clears it and calls notify on
	 * Sync.lock, waking one waiting thread.
	 */
	public static boolean waitingFrame;
	public static int frameWait = 0;
	/**
	 * These five are loaded by loadPersistentData, and a stored -1 is turned into 0.
	 */
	public static byte iconVersion;
	public static byte valuesVersion;
	public static byte playerVersion;
	public static byte equipVersion;
	public static byte levelCVersion;
	/**
	 * Lowered by one each logic step until it reaches 0, so a value of n runs out after n steps.
	 */
	public static int frameTimer;
	public static PopupMenu popupMenu;
	/**
	 * When non-null, it gets keys before mainScene, is updated in place of mainScene.tick() and is
	 * drawn over the main scene. The show dialog helpers set it to popupMenu.
	 */
	public static MessageBox currentDialog;
	public static PlayerTable playerTable;
	public static ShopPanel consumableShop;
	public static SideMenu menu;
	public static InputDialog inputDialog;
	public static ScrollList listMenu;

	/**
	 * The fields are set up first and the thread is started last, so the loop never sees
	 * popupMenu, menu or listMenu unset.
	 */
	public GameCanvas() {
		instance = this;
		// 8 = game action FIRE
		useSoftKeys = getKeyCode(8) == -20; 
		isRimPlatform = System.getProperty("microedition.platform").indexOf("RIM") == 0;
		// Switching to full screen before reading getWidth and getHeight makes the stored sizes
		// cover the whole display.
		setFullScreenMode(true);
		screenWidth = getWidth();
		screenHeight = getHeight();
		halfWidth = screenWidth / 2;
		halfHeight = screenHeight / 2;
		app.game2.Platform.instance.setup();
		if (hasPointerEvents()) {
			/*mobile de type MIDP 2.0 avec écran tactile*/
			hasPointerEvents = true;
			// Touch screens get taller rows, which makes rows easier to hit with a finger.
			Dialog.rowHeight = 35;
		} else {
			hasPointerEvents = false;
		}
		Bootstrap.init();
		popupMenu = new PopupMenu();
		menu = new SideMenu();
		listMenu = new ScrollList();
		thread = new lib.Thread(this);
		thread.start();
	}

	/**
	 * Creates a fresh instance of each screen and table and stores it in its static field. A
	 * second call replaces all of them, and RoomScreen gets two instances, built with arguments 0
	 * and 1.
	 */
	public static void initSingletons() {
		ItemCatalog.instance = new ItemCatalog();
		ShopScreen.instance = new ShopScreen();
		ItemGridScreen.instance = new ItemGridScreen();
		PlayerScreen.instance = new PlayerScreen();
		InventoryScreen.instance = new InventoryScreen();
		consumableShop = new ShopPanel();
		BattleScreen.instance = new BattleScreen();
		inputDialog = new InputDialog();
		playerTable = new PlayerTable();
		RoomScreen.instance = new RoomScreen(0);
		RoomScreen.right = new RoomScreen(1);
		LoginScreen.instance = new LoginScreen();
		GiftScreen.instance = new GiftScreen();
		ChapterScreen.instance = new ChapterScreen();
		OptionsScreen.selected = new OptionsScreen();
		Assets.nameTable = new NameTable();
		imageCache = new RecentImageCache();
	}

	public final void run() {
		do {
			// Reassigned at the start of each logic step, so the sleep below measures time from
			// the last logic step onward.
			long startTime = System.currentTimeMillis();
			// A release from onPointerReleased becomes this pass's pulse here, so one that comes
			// in after input has been handled waits for the next pass instead of being cleared.
			if (releasePending) {
				releasePending = false;
				pointerReleased = true;
			}
			/*dans le mod speed*/
			if (SpeedMenu.beginGlobalFrame()) {
				// SpeedMenu decides how many logic steps run per pass, and mainScene.update can run
				// up to three times in each.
				do {
					frameCounter++;
					if (frameCounter > 10000) {
						frameCounter = 0;
					}
					startTime = System.currentTimeMillis();
					if (frameTimer > 0) {
						frameTimer--;
					}
					for (int i = 0; i < drawables.size(); i++) {
						((Drawable) drawables.elementAt(i)).update();
					}
					if (listMenu.active) {
						// Eases scrollBase toward scrollOffset in 1/16 pixel units. The gap is
						// multiplied by 4 with the shift, base advances by the accumulated value
						// over 16, and the remainder is kept. With an offset of 40 and a base of
						// 0, 160 is added and base moves by 10. On the next step a gap of 30 adds
						// 120, base moves by 7 and 8 is carried.
						if (ScrollList.scrollBase != ScrollList.scrollOffset) {
							ScrollList.unusedCounter = ScrollList.scrollOffset - ScrollList.scrollBase << 2;
							ScrollList.pendingOffset += ScrollList.unusedCounter;
							ScrollList.scrollBase += ScrollList.pendingOffset >> 4;
							ScrollList.pendingOffset &= 15;
						}
						// For example, with lastRowY 100 and y 40 the steps are 30, 15, 8, 4 and
						// 2, which leaves 41. The snap below then sets it to 40.
						if (listMenu.lastRowY > listMenu.y) {
							int step;
							if ((step = listMenu.lastRowY - listMenu.y >> 1) <= 0) {
								step = 1;
							}
							listMenu.lastRowY -= step;
						}
						// The list slides up by half the remaining distance each frame and is set
						// onto y only once within a pixel of it.
						if (listMenu.lastRowY - listMenu.y < 2) {
							listMenu.lastRowY = listMenu.y;
						}
						// Once the scroll has nearly settled, any overscroll is pulled back: above
						// the top the target becomes 0, and past maxScroll it becomes maxScroll.
						// The easing above then carries the list there.
						if (Math.abs(ScrollList.scrollOffset - ScrollList.scrollBase) < 15) {
							if (ScrollList.scrollBase < 0) {
								ScrollList.scrollOffset = 0;
							}
						}
						if (Math.abs(ScrollList.scrollOffset - ScrollList.scrollBase) < 10) {
							if (ScrollList.scrollBase > ScrollList.maxScroll) {
								ScrollList.scrollOffset = ScrollList.maxScroll;
							}
						}
					} else if (menu.active) {
						// Slides currentX down toward targetX by half the gap each step, with the
						// same snap as the list.
						if (menu.currentX > menu.targetX) {
							int step;
							if ((step = menu.currentX - menu.targetX >> 1) <= 0) {
								step = 1;
							}
							menu.currentX -= step;
						}
						if (menu.currentX - menu.targetX < 2) {
							menu.currentX = menu.targetX;
						}
					}
					mainScene.update();
					if (speedmod.SpeedMenu.extraUpdate1()) {
						mainScene.update();
					}
					if (speedmod.SpeedMenu.extraUpdate2()) {
						mainScene.update();
					}
				} while (speedmod.SpeedMenu.nextGlobalUpdate());
			}
			/*fin mode speed*/
			if (waitingFrame) {
				// Counts whole passes rather than logic steps, so the wait lasts 20 passes
				// whatever SpeedMenu allows.
				frameWait++;
				if (frameWait == 20) {
					waitingFrame = false;
					frameWait = 0;
					synchronized (Sync.lock) {
						Sync.lock.notify();
					}
				}
			}
			// Input is handled once per pass, after all logic steps, and the list, menu and dialog
			// are given priority in that order.
			if (listMenu.active) {
				listMenu.update();
			} else {
				if (menu.active) {
					// A snapshot of the held keys is taken before they are acted on and is passed
					// to Dialog.consume at the end of the branch.
					boolean[] seen = keyHeld.clone();
					if (keyHeld[2]) {
						menu.selectedIndex--;
						if (menu.selectedIndex < 0) {
							// With no items this wraps to -1, and the confirm paths guard against
							// that by checking size before indexing.
							menu.selectedIndex = menu.items.size() - 1;
						}
					} else if (keyHeld[8]) {
						menu.selectedIndex++;
						if (menu.selectedIndex > menu.items.size() - 1) {
							menu.selectedIndex = 0;
						}
					} else if (keyHeld[5] || keyHeld[12] || keyHeld[13] || Dialog.isSoftKeyPressed((byte) 2) || Dialog.isSoftKeyPressed((byte) 0) || Dialog.isSoftKeyPressed((byte) 1)) {
						menu.active = false;
						if (menu.items.size() > 0) {
							((MenuItem) menu.items.elementAt(menu.selectedIndex)).action.run();
						}
					}
					if (pointerReleased && isPointerInside(0, menu.targetX, screenWidth, menu.width)) {
						// Rows are 30 pixels high on touch screens, which matches the paint
						// rowHeight, and menu.targetX is used as the top. For example, pointerY
						// 100 with a top of 40 gives row 2. The first tap selects a row and a
						// second tap on it runs the action. The bottom edge is inside the checked
						// area but under the last row, and selects nothing.
						int index = (pointerY - menu.targetX) / 30;
						if (menu.selectedIndex != index) {
							if (index >= 0 && index < menu.items.size()) {
								menu.selectedIndex = index;
							}
						} else {
							menu.active = false;
							if (menu.items.size() > 0) {
								((MenuItem) menu.items.elementAt(menu.selectedIndex)).action.run();
							}
						}
					}
					Dialog.consume(seen);
				}
				// Only one of these two runs in a pass, so an open dialog pauses mainScene.tick().
				if (currentDialog != null) {
					currentDialog.update();
				} else {
					// When both soft key slots are held at once, the request queue is flushed.
					if (keyHeld[12] && keyHeld[13]) {
						RequestSender.instance().flush();
					}
					mainScene.tick();
				}
			}
			// Cleared only after all input handling, so a release pulse lasts exactly one pass.
			pointerReleased = false;
			repaint();
			// serviceRepaints waits for the paint to finish, so onPaint sees the state of this
			// pass before the next pass changes it.
			serviceRepaints();
			// 102400 bytes is 100 KiB; below that, garbage collection is requested every pass.
			if (Runtime.getRuntime().freeMemory() < 102400L) {
				System.gc();
			}
			// Aims for a pass of at least 5 ms. An elapsed time of 2 sleeps 3, and one of 12
			// sleeps 1, before SpeedMenu adjusts the value.
			long elapsed = System.currentTimeMillis() - startTime;
			try {
				lib.Thread.sleep(SpeedMenu.adjustSleep(elapsed < 5L ? 5L - elapsed : 1L));
			} catch (InterruptedException ex) {
			}
		} while (true);
	}

	/**
	 * draw frame & draw elements
	 * @param g 
	 */
	public final void onPaint(Graphics g) {
		// Layers are drawn bottom to top: main scene, dialog, then either the list or the side
		// menu, then drawables, and SpeedMenu's overlay last.
		SpeedMenu.beginFrame();
		/* draw main dialog */
		mainScene.paint(g);
		if (currentDialog != null) {
			currentDialog.draw(g);
		}
		/* draw scroller  */
		if (listMenu.active) {
			// Moving back by the current translation puts the origin at the screen's top-left,
			// whatever earlier painting left.
			g.translate(-g.getTranslateX(), -g.getTranslateY());
			Dialog.drawFrame(listMenu.x - 2, listMenu.y - 6, listMenu.width, listMenu.height + 12, g);
			// The origin moves to the list's animated top, and the clip starts at -5 so it lines
			// up with the list's x.
			g.translate(listMenu.x + 5, listMenu.lastRowY + 2);
			g.setClip(-5, 0, listMenu.width, listMenu.height);
			// Rows are laid out at a pitch of rowHeight + rowPadding and are shifted by
			// scrollBase inside the clip.
			g.translate(0, -ScrollList.scrollBase);
			for (int i = 0; i < listMenu.items.size(); i++) {
				g.setColor(0);
				// Highlight and labels are drawn only once the slide-in has finished, so only the
				// frame appears while lastRowY is still moving.
				if (i == listMenu.selectedIndex && listMenu.y == listMenu.lastRowY) {
					g.setColor(0xffdb49);
					if (!hasPointerEvents) {
						g.fillRect(0, i * (Dialog.rowHeight + listMenu.rowPadding), listMenu.width - 14, Dialog.rowHeight);
					} else {
						// On touch screens the highlight starts one pixel lower and is 8 pixels
						// taller than the row.
						g.fillRect(0, 1 + i * (Dialog.rowHeight + listMenu.rowPadding), listMenu.width - 14, Dialog.rowHeight + 8);
					}
				}
				if (listMenu.y == listMenu.lastRowY) {
					// Labels sit 3 pixels below the row top, and 5 more on touch screens to stay
					// centred in the taller highlight.
					int rowY = 3 + i * (Dialog.rowHeight + listMenu.rowPadding);
					int offset = hasPointerEvents ? 5 : 0;
					Fonts.small.drawString(g, ((MenuItem) listMenu.items.elementAt(i)).label, 5, rowY + offset, 0);
				}
			}
			g.translate(-g.getTranslateX(), -g.getTranslateY());
			// Widens the clip again so the soft key labels outside the list can be drawn.
			g.setClip(-1000, -1000, 2000, 2000);
			// Select and back labels go at the bottom-left and bottom-right corners, lifted 12
			// pixels on touch screens and 3 otherwise.
			byte bottomMargin = (byte) (hasPointerEvents ? 12 : 3);
			Fonts.small.drawString(g, Strings.selectLabel(), 5, screenHeight - Fonts.small.getHeight() - bottomMargin, 0);
			Fonts.small.drawString(g, Strings.backLabel(), screenWidth - 5, screenHeight - Fonts.small.getHeight() - bottomMargin, 1);
		} else if (menu.active) {
			g.translate(-g.getTranslateX(), -g.getTranslateY());
			g.setClip(0, 0, screenWidth, screenHeight);
			// targetX is used as the y of the first row, which is the same top the pointer hit
			// test in run() uses.
			int top = menu.targetX;
			Dialog.drawPanel(g, menu.targetX - 25, 4, menu.width + 25, "");
			int i = 0;
			// The 30-pixel touch pitch matches the row division in run(). The highlight is a 170
			// by 24 box centred on the screen, one pixel above its row.
			byte rowHeight = (byte) (hasPointerEvents ? 30 : 24);
			while (i < menu.items.size()) {
				g.setColor(0);
				if (i == menu.selectedIndex) {
					g.setColor(0xffdb49);
					g.fillRect(screenWidth / 2 - 85, top + i * rowHeight - 1, 170, 24);
				}
				int rowY = top + i * rowHeight;
				Fonts.large.drawString(g, ((MenuItem) menu.items.elementAt(i)).label, halfWidth, rowY, 2);
				i++;
			}
		}
		g.setClip(0, 0, 1000, 1000);
		for (int i = 0; i < drawables.size(); i++) {
			((Drawable) drawables.elementAt(i)).draw(g);
		}
		speedmod.SpeedMenu.paint(g);
	}

	/**
	 * handle key down
	 * @param keyCode 
	 */
	public final void onKeyPressed(int keyCode) {
		// SpeedMenu sees every key first, and a key it claims goes no further.
		if (SpeedMenu.keyPressed(keyCode)) {
			return;
		}
		// On these devices, direction and fire keys set their slot and return, so they never reach
		// the dialog or mainScene. Other keys are mapped from -21 and -22 to -6 and -7 and then
		// carry on.
		if (useSoftKeys) {
			/* game actions: 1 up, 2 left, 5 right, 6 down, 8 fire */
			switch (getGameAction(keyCode)) {
				case 1:
					keyPressedFlags[2] = true;
					keyHeld[2] = true;
					return;
				case 2:
					keyPressedFlags[4] = true;
					keyHeld[4] = true;
					return;
				case 5:
					keyPressedFlags[6] = true;
					keyHeld[6] = true;
					return;
				case 6:
					keyPressedFlags[8] = true;
					keyHeld[8] = true;
					return;
				case 8:
					keyPressedFlags[5] = true;
					keyHeld[5] = true;
					return;
				default:
					if (keyCode == -21) {
						keyCode = -6;
					} else if (keyCode == -22) {
						keyCode = -7;
					}
			}
		} else if (isRimPlatform) {
			switch (keyCode) {
				case 1:
					keyPressedFlags[2] = true;
					keyHeld[2] = true;
					return;
				case 2:
					keyPressedFlags[4] = true;
					keyHeld[4] = true;
					return;
				case 5:
					keyPressedFlags[6] = true;
					keyHeld[6] = true;
					return;
				case 6:
					keyPressedFlags[8] = true;
					keyHeld[8] = true;
					return;
				case -8:
					keyPressedFlags[5] = true;
					keyHeld[5] = true;
					return;
			}
		}	
		
		// The dialog and the main scene both receive every key that gets this far, before the code
		// is mapped to a slot.
		if (currentDialog != null) {
			currentDialog.handleKey(keyCode);
		}
		mainScene.handleKey(keyCode);
		// For example, -1 or -38 sets the up slot 2, and -5 or 10 sets the fire slot 5. Codes not
		// listed set no slot.
		switch (keyCode) {
			case -6: 
			case -21:
				keyPressedFlags[12] = true;
				keyHeld[12] = true;
				return;
			case -7: 
			case -22: 
				keyPressedFlags[13] = true;
				keyHeld[13] = true;
				return;
			case -1: 
			case -38:
				keyPressedFlags[2] = true;
				keyHeld[2] = true;
				return;
			case -2:
			case -39: //Go down!
				keyPressedFlags[8] = true;
				keyHeld[8] = true;
				return;
			case -3: //Go Left!
				keyPressedFlags[4] = true;
				keyHeld[4] = true;
				return;
			case -4: //Go Right!
				keyPressedFlags[6] = true;
				keyHeld[6] = true;
				return;
			case -5:   //Fire!
			case 10: 
				keyPressedFlags[5] = true;
				keyHeld[5] = true;
				return;
			case 42:
				keyPressedFlags[10] = true;
				keyHeld[10] = true;
				return;
			case 35:
				keyPressedFlags[11] = true;
				keyHeld[11] = true;
		}
	}

	/**
	 * handle key up 
	 * @param keyCode 
	 */
	public final void onKeyReleased(int keyCode) {
		// Mirrors onKeyPressed but clears only keyPressedFlags, and never passes the key to the
		// dialog or mainScene.
		if (speedmod.SpeedMenu.keyReleased(keyCode)) {
			return;
		}
		if (useSoftKeys) {
			/* game actions: 1 up, 2 left, 5 right, 6 down, 8 fire */
			switch (getGameAction(keyCode)) {
				case 1:
					keyPressedFlags[2] = false;
					return;
				case 2:
					keyPressedFlags[4] = false;
					return;
				case 5:
					keyPressedFlags[6] = false;
					return;
				case 6:
					keyPressedFlags[8] = false;
					return;
				case 8:
					keyPressedFlags[5] = false;
					return;
				default:
					if (keyCode == -21) {
						keyCode = -6;
					} else if (keyCode == -22) {
						keyCode = -7;
					}
			}
		} else if (isRimPlatform) {
			switch (keyCode) {
				case 1:
					keyPressedFlags[2] = false;
					return;
				case 2:
					keyPressedFlags[4] = false;
					return;
				case 5:
					keyPressedFlags[6] = false;
					return;
				case 6:
					keyPressedFlags[8] = false;
					return;
				case -8:
					keyPressedFlags[5] = false;
					return;
				default:
					// On RIM, a release of 27 is handled as -7, which clears soft key slot 13.
					if (keyCode == 27) {
						keyCode = -7;
					}
					break;
			}
		}
		// The default label comes before other cases here, but switch order does not change which
		// case runs.
		switch (keyCode) {
			case -6: case -21:
				keyPressedFlags[12] = false;
				return;
			default:
				return;
			case -7: case -22: 
				keyPressedFlags[13] = false;
				return;
			case -1: case -38: 
				keyPressedFlags[2] = false;
				return;
			case -2: case -39: 
				keyPressedFlags[8] = false;
				return;
			case -3: 
				keyPressedFlags[4] = false;
				return;
			case -4: 
				keyPressedFlags[6] = false;
				return;
			case -5: case 10:
				keyPressedFlags[5] = false;
				return;
			case 35:
				keyPressedFlags[11] = false;
				return;
			case 42:
				keyPressedFlags[10] = false;
				return;
		}
	}

	protected final void onPointerDragged(int x, int y) {
		if (speedmod.SpeedMenu.pointerDragged(x, y)) {
			return;
		} else {
			// A drag moves the pointer but leaves pointerDown and the release flags as they are.
			pointerX = x;
			pointerY = y;
			return;
		}
	}

	protected final void onPointerPressed(int x, int y) {
		if (speedmod.SpeedMenu.pointerPressed(x, y)) {
			return;
		} else {
			pointerDown = true;
			// A new press drops a release that run() has not yet taken up.
			releasePending = false;
			pointerX = x;
			pointerY = y;
			pointerStartY = y;
			return;
		}
	}

	protected final void onPointerReleased(int x, int y) {
		if (speedmod.SpeedMenu.pointerReleased(x, y)) {
			return;
		} else {
			// The release is only queued here. run() turns it into pointerReleased at the start of
			// its next pass, so handlers see it for one full pass.
			releasePending = true;
			pointerDown = false;
			pointerX = x;
			pointerY = y;
			return;
		}
	}

	public static void loadPersistentData() {
		// Each version byte is read from its own record, and -1 is turned into 0 so later
		// comparisons start from zero.
		iconVersion = (byte) MathUtil.readByte("iconversion2");
		if (iconVersion == -1) {
			iconVersion = 0;
		}
		(new StringBuffer()).append("iconversion2: ").append(iconVersion);
		
		valuesVersion = (byte) MathUtil.readByte("valuesversion2");
		if (valuesVersion == -1) {
			valuesVersion = 0;
		}
		(new StringBuffer()).append("valuesversion2: ").append(valuesVersion);
		
		playerVersion = (byte) MathUtil.readByte("playerVersion2");
		if (playerVersion == -1) {
			playerVersion = 0;
		}
		(new StringBuffer()).append("playerVersion2: ").append(playerVersion);
		
		equipVersion = (byte) MathUtil.readByte("equipVersion2");
		if (equipVersion == -1) {
			equipVersion = 0;
		}
		(new StringBuffer()).append("equipVersion2: ").append(equipVersion);
		
		levelCVersion = (byte) MathUtil.readByte("levelCVersion2");
		if (levelCVersion == -1) {
			levelCVersion = 0;
		}
		(new StringBuffer()).append("levelCVersion2: ").append(levelCVersion);
		
		// The values version is passed to RequestSender as table 2 before the values record is
		// parsed.
		RequestSender.instance().keepTableVersion((byte) 2, valuesVersion);
		// Each record is read twice, once to test for null and once to parse. The values table
		// goes through type 0, equipment through type 1 and captions through type 2. A missing
		// values record sets LoginScreen.missingValues.
		if (MathUtil.readRecord("valuesdata2") != null) {
			parseData(MathUtil.readRecord("valuesdata2"), (byte) 0);
		} else {
			LoginScreen.missingValues = true;
		}
		if (MathUtil.readRecord("icondata2") != null) {
			BattleScreen.load(MathUtil.readRecord("icondata2"));
		}
		if (MathUtil.readRecord("playerdata2") != null) {
			PlayerTableLoader.load(MathUtil.readRecord("playerdata2"));
		}
		if (MathUtil.readRecord("equipdata2") != null) {
			parseData(MathUtil.readRecord("equipdata2"), (byte) 1);
		}
		if (MathUtil.readRecord("levelCData2") != null) {
			parseData(MathUtil.readRecord("levelCData2"), (byte) 2);
		}
		return;
	}

	/**
	 * Decodes one saved table, chosen by type, into static tables. Any IOException, or any
	 * Exception for type 0, ends that case silently and leaves whatever was already replaced. An
	 * unknown type reads nothing.
	 */
	public static void parseData(byte data[], byte type) {
		ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(data);
		DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);
		switch (type) {
			default:
				break;
			case 2:
				try {
					// The count is a signed byte, so it is limited to 0..127. A negative count
					// throws, which is caught below, and the tables are left as they were.
					byte count = datainputstream.readByte();
					if (count < 0) {
						throw new IOException();
					}
					CaptionTable.names = new String[count];
					CaptionTable.levels = new int[count];
					for (int index = 0; index < count; index++) {
						String name = datainputstream.readUTF();
						CaptionTable.names[index] = name;
				
						int level = datainputstream.readUnsignedByte();
						CaptionTable.levels[index] = level;
						
						(new StringBuffer()).append("[selnoVo/a] str = ").append(CaptionTable.names[index]).append(" caption lvl= ").append(CaptionTable.levels[index]);
					}
					// Reached only when every entry was read, so a short record leaves new arrays
					// partly filled and the captions not refreshed.
					TerrainMidlet.myInfo.refreshCaptions();
				} catch (IOException _ex) {
				}
				break;
				
			case 1:
				try {
					(new StringBuffer()).append("[selnoVo/a] dataLent= ").append(data.length);
					// The groups are cleared at once but only set again after all groups have been
					// read, so a record that ends early leaves the table empty.
					app.game2.ImageTable.groups = new Vector();
					Vector groupList = new Vector();
	
					imageCount = datainputstream.readByte();
					(new StringBuffer()).append("[selnoVo/a] NBIG IMAGE======== ").append(imageCount);
				
					for (int k = 0; k < imageCount; k++) {
						byte groupId = datainputstream.readByte();
						ImageGroup image_group = new ImageGroup(groupId);
					
						image_group.offset = datainputstream.readShort();
						int frameCount = datainputstream.readByte();
						Vector images = new Vector();
						for (int f = 0; f < frameCount; f++) {
							byte frameType = datainputstream.readByte();
							ImageFrame frame = new ImageFrame(frameType);
	
							Vector items = new Vector();
							byte itemCount = datainputstream.readByte();
							// Each item is an id short, a level byte only in type 0 frames, a
							// value short and a quality byte, then six 8-byte rows and 10 bonus
							// bytes. That is 63 bytes, or 64 with a level.
							for (int n = 0; n < itemCount; n++) {
								short itemId = datainputstream.readShort();
								
								/* itemLevel n'est lu que si le type de frame vaut 0, sinon itemLevel = 0 */
								byte itemLevel = 0;
								if (frameType == 0) {
									itemLevel = datainputstream.readByte();
								}
							
								short itemValue = datainputstream.readShort();
								byte quality = datainputstream.readByte();
								
								short[] shortsA = new short[6];
								short[] shortsB = new short[6];
								byte[] bytesA = new byte[6];
								byte[] bytesB = new byte[6];
								byte[] bytesC = new byte[6];
								byte[] bytesD = new byte[6];
								// The six entries are stored row by row, each a short, a short and
								// four bytes, and spread across the six arrays by column.
								for (int j = 0; j < 6; j++) {
									shortsA[j] = datainputstream.readShort();
									shortsB[j] = datainputstream.readShort();
									bytesA[j] = datainputstream.readByte();
									bytesB[j] = datainputstream.readByte();
									bytesC[j] = datainputstream.readByte();
									bytesD[j] = datainputstream.readByte();
								}
							
								byte[] bonusData = new byte[10];
								for (int j = 0; j < 10; j++) {
									bonusData[j] = datainputstream.readByte();
								}
	
								Item item = new Item(itemId, frameType, shortsA, shortsB, bytesA, bytesB, bytesC, bytesD, itemValue, itemLevel);
								item.quality = quality;
								item.recomputeTotals();
								item.readBonuses(bonusData);
								item.readBonusValues(bonusData);
								
								items.addElement(item);
							}
							frame.items = items;
							images.addElement(frame);
						}
						image_group.frames = images;
					
						groupList.addElement(image_group);
					}
	
					app.game2.ImageTable.setGroups(groupList);
	
					// After the groups come a length-prefixed background image and then ten
					// length-prefixed images, in that fixed order.
					int bgLength = datainputstream.readShort();
					if (bgLength < 0) {
						throw new IOException();
					}
	
					byte[] bgData = new byte[bgLength];
					datainputstream.read(bgData, 0, bgLength);
					Background.image = Image.createImage(bgData, 0, bgLength);
					
					for (int index = 0; index < 10; index++) {
						int length = datainputstream.readShort();
						if (length < 0) {
							throw new IOException();
						}
						byte[] imageData = new byte[length];
						datainputstream.read(imageData, 0, length);
						
						// Fills slots 0 to 9, so ImageTable.images must already hold at least ten
						// entries.
						app.game2.ImageTable.images[index] = Image.createImage(imageData, 0, length);
					}
				} catch (IOException _ex) {
				}
				break;
	
			case 0:
				try {
					// entries is appended to and not cleared, so each parse adds to it while names
					// and descriptions are replaced.
					NameTable.count = datainputstream.readByte();
					NameTable.names = new String[NameTable.count];
					NameTable.descriptions = new String[NameTable.count];
					for (int index = 0; index < NameTable.count; index++) {
						byte entryType = datainputstream.readByte();
					
						// Each entry is a type byte, a length-prefixed data block, five shorts,
						// then a name and a description in UTF.
						int length = datainputstream.readShort();
						byte[] entryData = new byte[length];
						datainputstream.read(entryData, 0, length);
					
						short[] values = new short[5];
						for (int v = 0; v < 5; v++) {
							int value = datainputstream.readShort();
							values[v] = (short) value;
						}
					
						String s = datainputstream.readUTF();
						NameTable.names[index] = s;
						s = datainputstream.readUTF();
						NameTable.descriptions[index] = s;
	
						NameEntry name_entry = new NameEntry(entryData, entryType, values);
						NameTable.entries.addElement(name_entry);
					}	
				} catch (Exception _ex) {
				}
				break;
		}
		// Both streams are closed once any case has finished, whether or not it succeeded.
		try {
			datainputstream.close();
			bytearrayinputstream.close();
		} catch (IOException _ex) {
		}
	}

	/**
	 * writeRecord(String name,byte data[])
	 * @param name
	 * @param data 
	 */

	public static void writeRecord(String name, byte[] data) {
		// MathUtil takes the data first and the name second, which is the reverse of this method's
		// order.
		MathUtil.writeRecord(data, name);
	}

	public static byte[] readRecord(String name) {
		return MathUtil.readRecord(name);
	}

	/**
	 * writeByteRecord(String name,byte data)
	 * @param name
	 * @param data 
	 */
	public static void writeByteRecord(String name, byte data) {
		MathUtil.saveByte(name, data);
	}

	/**
	 * Récupère la ligne row de l'image image, chaque ligne étant un carré
	 * de la largeur de l'image
	 * @param image
	 * @param row
	 * @return 
	 */
	public static Image getImageRow(Image image, int row) {
		// The image is treated as a vertical strip of squares as wide as the image. With a width
		// of 16, row 3 copies pixels from y 48 to 63. A row past the bottom makes getRGB throw.
		int small = image.getWidth();
		
		int data[] = new int[small * small];
		image.getRGB(data, 0, small, 0, row * small, small, small);
		
		return Image.createRGBImage(data, small, small, true);
	}

	/**
	 * Rotates the image by angle; draws it centred at (x, y) when render is set
	 * and returns null, otherwise returns the rotated image.
	 */
	public static Image rotateImage(Image image, int angle, Graphics g, int x, int y, boolean render) {
		// Rotates by inverse mapping: each output pixel looks up its source point, turned about
		// the centre, in fixed point with 8 fractional bits. The output is the same size, so
		// corners are cropped, and points outside the source repeat the nearest edge pixel.
		int width = image.getWidth();
		int height = image.getHeight();
		
		int[] data = new int[width * height];
		image.getRGB(data, 0, width, 0, 0, width, height);
		
		int[] data2 = new int[width * height];
		// The sine and cosine values are treated as thousandths and rescaled to 256ths, so a
		// result of 500 becomes 128, which is one half.
		int sin = 256 * MathUtil.sin(angle) / 1000;
		int cos = 256 * MathUtil.cos(angle) / 1000;
		int rowOffset = height >> 1;
		
		for (int i = 0; i < height; i++) {
			int dst = i * width;
			// These are the source coordinates of the left end of this row. Stepping one pixel
			// right then adds cos to srcX and subtracts sin from srcY.
			int srcX = -rowOffset * sin - (width >> 1) * cos + (width >> 1 << 8);
			int srcY = -rowOffset * cos + (width >> 1) * sin + (height >> 1 << 8);
			for (int j = 0; j < width; j++) {
				int px = srcX >> 8;

				int py = srcY >> 8;
				if (px < 0) {
					px = 0;
				}
				if (py < 0) {
					py = 0;
				}
				if (px > width - 1) {
					px = width - 1;
				}
				if (py > height - 1) {
					py = height - 1;
				}
				px += py * width;
				data2[dst++] = data[px];
				srcX += cos;
				srcY -= sin;
			}
			// Runs from half the height down past zero as the rows go from top to bottom, giving
			// each row's offset from the centre.
			rowOffset--;
		}
		if (render) {
			// Anchor 3 combines HCENTER and VCENTER, so (x, y) is the centre of the rotated image.
			g.drawImage(Image.createRGBImage(data2, width, height, true), x, y, 3);
			return null;
		}
		return Image.createRGBImage(data2, width, height, true);
	}
	public static boolean isPointerInside(int x, int y, int width, int height) {
		// A pointer counts only while held or during the one pass after its release, so an old
		// position does not register.
		if (!pointerDown && !pointerReleased) {
			return false;
		}
		// Both edges count as inside, so x 0 with width 10 accepts 0 to 10, which is 11 pixels.
		if (pointerX >= x && pointerX <= x + width && pointerY >= y && pointerY <= y + height) {
			return true;
		} else {
			return false;
		}
	}
	public static void showOkDialog(String message) {
		// Every show helper reuses the one popupMenu and makes it the current dialog, so a new
		// dialog replaces any open one.
		popupMenu.show(message, null, new MenuItem("OK", new FlushSessionClear()), null);
		currentDialog = popupMenu;
	}
	public static void showOkActionDialog(String message, Task okAction) {
		popupMenu.show(message, null, new MenuItem("OK", new ChainedSessionReset(okAction)), null);
		currentDialog = popupMenu;
	}
	public static void showConfirmDialog(String message, Task confirmAction) {
		// The middle item has an empty label but runs the same confirm action as the first.
		popupMenu.show(message, new MenuItem(Strings.confirmLabel(), confirmAction), new MenuItem("", confirmAction), new MenuItem(Strings.backLabel(), new ClearSessionFlush()));
		currentDialog = popupMenu;
	}
	public static void showTwoButtonDialog(String message, Task confirmAction, Task cancelAction) {
		popupMenu.show(message, new MenuItem(Strings.confirmLabel(), confirmAction), new MenuItem("", confirmAction), new MenuItem(Strings.backLabel(), cancelAction));
		currentDialog = popupMenu;
	}
	public static void showCancelDialog(String message) {
		popupMenu.show(message, null, new MenuItem("Cancel", new ClearSessionFlushAlt()), null);
		currentDialog = popupMenu;
	}
	public static void showInfoDialog(String message) {
		// Has no buttons, so it stays open until closeDialog or another show helper replaces it.
		popupMenu.show(message, null, null, null);
		currentDialog = popupMenu;
	}
	public static void closeDialog() {
		// Only drops the reference, so the popupMenu keeps its contents until its next show call.
		currentDialog = null;
	}
	/**
	 * sendCaptcha
	 * @param captchaId
	 * @param value
	 * @throws IOException 
	 */
	public static void sendCaptcha(int captchaId, String value) {
		try {
			// The message carries the id as an int followed by the value in UTF. Any failure,
			// checked or not, is thrown again unchanged through rethrow.
			Message req = new Message((byte) -119);
			req.dataStream().writeInt(captchaId);
			req.dataStream().writeUTF(value);
			Connection.instance().send(req);
		} catch (Throwable ex) {
			throw rethrow(ex);
		}
	}

	/* rethrows the original exception unchanged without declaring it */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked at run time, so the same object is thrown whatever its type.
		// Returning RuntimeException lets the caller write it as a throw statement.
		throw (T) thrown;
	}
}
