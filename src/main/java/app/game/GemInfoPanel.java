/*
 * Draws a centered pop-up for the item currently selected in the inventory screen. It shows the
 * item's icon, name and expiry, five gem socket slots, five stat rows with flat and percent
 * bonuses, and a footer bar. The static open flag, set by show and cleared by close, gates paint.
 * paint resets the caller's translation and clip so it can draw in absolute screen pixels.
 */
package app.game;

import app.selnoVo.MainCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GemInfoPanel {

	/**
	 * paint draws nothing while this is false, so callers can invoke paint every frame and let
	 * this flag decide visibility.
	 */
	public static boolean open;

	public static void show()
	{
		open = true;
	}

	public static void close()
	{
		open = false;
	}

	/**
	 * Zero counts as non-negative and shows as "+0"; negative values keep their own minus sign, so
	 * -3 gives "-3".
	 */
	private static String plus( final int v )
	{
		if( v >= 0 ) return "+" + v;
		return "" + v;
	}

	private static String plusPct( final int v )
	{
		if( v >= 0 ) return "+" + v + "%";
		return "" + v + "%";
	}

	private static String pair( final String label, final int v )
	{
		return label + v;
	}

	private static void center( final Fonts f, final Graphics g, final String s, final int cx, final int y )
	{
		f.drawString( g, s, cx, y, 2 );
	}

	/**
	 * A negative gemItem marks an empty socket and skips the image lookup; a null image also
	 * leaves the dark inner square blank.
	 */
	private static void gem( final Graphics g, final int gemItem, final int x, final int y )
	{
		g.setColor( 0xF7C928 );
		g.fillRect( x, y, 15, 15 );
		g.setColor( 0x182D4B );
		g.fillRect( x + 1, y + 1, 13, 13 );
		final Image img = ( gemItem >= 0 ) ? Gear.gemImage( gemItem ) : null;
		if( img != null )
		{
			g.drawImage( img, x + 7, y + 7, Graphics.VCENTER | Graphics.HCENTER );
		}
	}

	/**
	 * Stat 0 and any value outside 1 to 4 fall through to the red default.
	 */
	private static void statIcon( final Graphics g, final int x, final int y, final int stat )
	{
		int col = 0xE64040;
		if( stat == 1 ) col = 0xFF8C16;
		else if( stat == 2 ) col = 0x39A866;
		else if( stat == 3 ) col = 0xF0A622;
		else if( stat == 4 ) col = 0x3D91DB;
		g.setColor( 0xFFFFFF );
		g.fillRect( x, y, 10, 10 );
		g.setColor( 0x19364C );
		g.fillRect( x + 1, y + 1, 8, 8 );
		g.setColor( col );
		g.fillRect( x + 2, y + 2, 6, 6 );
		g.setColor( 0xFFFFFF );
		g.fillRect( x + 4, y + 3, 2, 4 );
	}

	/**
	 * Returns without drawing when the panel is closed or the inventory has no selected item.
	 */
	public static void paint( final Graphics g, final InventoryScreen inv )
	{
		if( !open ) return;
		final Gear item = inv.getSelectedItem();
		if( item == null ) return;

		final int w = MainCanvas.screenWidth;
		final int h = MainCanvas.screenHeight;
		final int transX = g.getTranslateX();
		final int transY = g.getTranslateY();
		g.translate( -transX, -transY );
		g.setClip( 0, 0, w, h );

		int pw = 166;
		final int ph = 150;
		// Caps the width to leave at least 6 px on each side: a 160 px screen gives pw 148 and px
		// 6.
		if( pw > w - 12 ) pw = w - 12;
		final int px = ( w - pw ) / 2;
		// Centers vertically, raised by 4 px but never above y 20; with h 180, (180-150)/2-4 is
		// 11, so py becomes 20.
		final int py = Math.max( 20, ( h - ph ) / 2 - 4 );

		g.setColor( 0x173A52 );
		g.fillRect( px, py, pw, ph );
		g.setColor( 0xB9CDE8 );
		g.fillRect( px + 2, py + 2, pw - 4, ph - 4 );
		g.setColor( 0xE6F0FA );
		g.fillRect( px + 5, py + 5, pw - 10, 66 );

		// Corner accents
		g.setColor( 0xF6CE31 );
		// Each corner gets an L-shaped bracket made of an 11x3 and a 3x11 bar that overhang the
		// panel edge by 2 px.
		g.fillRect( px - 2, py - 2, 11, 3 );
		g.fillRect( px - 2, py - 2, 3, 11 );
		g.fillRect( px + pw - 9, py - 2, 11, 3 );
		g.fillRect( px + pw - 1, py - 2, 3, 11 );
		g.fillRect( px - 2, py + ph - 1, 11, 3 );
		g.fillRect( px - 2, py + ph - 9, 3, 11 );
		g.fillRect( px + pw - 9, py + ph - 1, 11, 3 );
		g.fillRect( px + pw - 1, py + ph - 9, 3, 11 );

		item.drawIcon( g, px + pw / 2 - 8, py + 7 );
		center( Fonts.small, g, item.name(), px + pw / 2, py + 24 );

		final StringBuffer expiry = new StringBuffer( "Hạn sử dụng: " );
		int days = item.expiryDays;
		// A negative day count takes the fixed-label branch instead of printing a number.
		if( days >= 0 ) expiry.append( days ).append( " ngày" ); else expiry.append( "Vĩnh viễn" );
		center( Fonts.small, g, expiry.toString(), px + pw / 2, py + 36 );

		int sockets = item.socketCount();
		// Clamped to 0..5 because exactly five slots are drawn below.
		if( sockets < 0 ) sockets = 0;
		if( sockets > 5 ) sockets = 5;

		// Five 15 px slots on a 16 px pitch span 4*16+15 = 79 px, so this centers the row.
		int slotStartX = px + ( pw - 79 ) / 2;
		int slotStartY = py + 49;
		for( int i = 0; i < 5; i++ )
		{
			if( i < sockets ) gem( g, item.gem( i ), slotStartX + i * 16, slotStartY );
			else
			{
				g.setColor( 0xF6CE31 );
				g.fillRect( slotStartX + i * 16, slotStartY, 15, 15 );
				g.setColor( 0xDCE7F4 );
				g.fillRect( slotStartX + i * 16 + 1, slotStartY + 1, 13, 13 );
			}
		}

		center( Fonts.small, g, "Ngọc khảm: " + sockets + "/5", px + pw / 2, py + 66 );

		final String[] statNames = new String[] {
				Strings.statLabel0(),
				Strings.statLabel1(),
				Strings.statLabel2(),
				Strings.statLabel3(),
				Strings.statLabel4() };

		// Rows sit 14 px apart: a 13 px band plus a 1 px separator. The last band starts at py+134
		// and its separator ends at py+148, inside the 150 px panel.
		int ty = py + 78;
		for( int i = 0; i < 5; i++ )
		{
			g.setColor( 0x0B3643 );
			g.fillRect( px + 7, ty + i * 14, pw - 14, 13 );
			g.setColor( 0xB7D0E4 );
			g.fillRect( px + 7, ty + i * 14 + 13, pw - 14, 1 );
			statIcon( g, px + 9, ty + i * 14 + 1, i );
			// A light font on the dark band.
			Fonts.countFont.drawString( g, statNames[i], px + 22, ty + i * 14 + 1, 0 );
			Fonts.countFont.drawString( g, plus( item.stat( i ) ), px + pw - 42, ty + i * 14 + 1, 1 );
			Fonts.countFont.drawString( g, plusPct( item.pct( i ) ), px + pw - 8, ty + i * 14 + 1, 1 );
		}

		// The footer is pinned to the screen bottom, independent of where the panel sits.
		int footY = h - 20;
		g.setColor( 0xC8D9ED );
		g.fillRect( 0, footY, w, 20 );
		g.setColor( 0x5A7690 );
		g.fillRect( 0, footY, w, 1 );
		center( Fonts.small, g, "OK", w / 2, footY + 4 );
		Fonts.small.drawString( g, "Đóng", w - 5, footY + 4, 1 );
	}
}
