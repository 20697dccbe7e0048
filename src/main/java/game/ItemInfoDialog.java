/*
 * Draws a popup with details of the item selected in the inventory screen, but only while the
 * static open flag is set by show() and cleared by close(). paint fetches the selected item,
 * resets translation and clip to the whole screen, and draws a framed panel with gold corner
 * brackets. It then adds a header with badge, name, day counter and five gem boxes, followed by
 * five stat rows and a bottom button bar. Small helpers format signed numbers and draw the gem
 * boxes and stat icons.
 */
package game;

import game.selnoVo.GameCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Item stats popup: lifetime, gem slots and five stat rows with flat and percent bonuses. */
public final class ItemInfoDialog {
    public static boolean open;
    public static void show(){open=true;}
    public static void close(){open=false;}

    /**
     * Adds '+' only for non-negative values, so 0 gives "+0" and -3 keeps the minus that append
     * writes.
     */
    private static String p(int v){StringBuffer s=new StringBuffer(); if(v>=0)s.append('+'); s.append(v); return s.toString();}
    /**
     * Same sign rule with a trailing percent, e.g. 12 gives "+12%".
     */
    private static String pp(int v){StringBuffer s=new StringBuffer(); if(v>=0)s.append('+'); s.append(v).append('%'); return s.toString();}
    private static String kv(String k,int v){StringBuffer s=new StringBuffer(); s.append(k); s.append(v); return s.toString();}

    private static void center(TextRenderer f, Graphics g, String t, int x,int y){ f.drawString(g,t,x,y,2);}

    private static void gemBox(Graphics g,int gem,int x,int y){
        g.setColor(0xF7C928); g.fillRect(x,y,15,15); g.setColor(0x182D4B); g.fillRect(x+1,y+1,13,13);
        // The 15-pixel box is centred at offset 7; a negative gem index or a null image leaves it
        // empty.
        Image im= gem>=0?ItemStats.gemImage(gem):null; if(im!=null) g.drawImage(im,x+7,y+7,Graphics.VCENTER|Graphics.HCENTER);
    }
    private static void statIcon(Graphics g,int x,int y,int idx){
        // Index 0, and any index outside 1 to 4, keeps the red default.
        int col=0xE64040; switch(idx){case 1:col=0xFF8C16;break; case 2:col=0x39A866;break; case 3:col=0xF0A622;break; case 4:col=0x3D91DB;break;}
        g.setColor(0xffffff); g.fillRect(x,y,10,10); g.setColor(0x19364C); g.fillRect(x+1,y+1,8,8);
        g.setColor(col); g.fillRect(x+2,y+2,6,6); g.setColor(0xffffff); g.fillRect(x+4,y+3,2,4);
    }

    public static void paint(Graphics g, InventoryScreen inv){
        if(!open) return; ItemStats it=inv.getSelectedItem(); if(it==null) return;
        int sw=GameCanvas.screenWidth, sh=GameCanvas.screenHeight;
        // Cancels any translation left by earlier painting so the coordinates below are
        // screen-absolute.
        g.translate(-g.getTranslateX(),-g.getTranslateY()); g.setClip(0,0,sw,sh);
        // The 166-pixel width shrinks on narrow screens to leave 6 pixels per side, e.g. sw=128
        // gives pw=116 and px=6; py is centred and lifted by 4 but never above 20, so sh=160 gives
        // 20.
        int pw=166,ph=150; if(pw>sw-12)pw=sw-12; int px=(sw-pw)/2,py=Math.max(20,(sh-ph)/2-4);
        g.setColor(0x173A52); g.fillRect(px,py,pw,ph); g.setColor(0xB9CDE8); g.fillRect(px+2,py+2,pw-4,ph-4);
        g.setColor(0xE6F0FA); g.fillRect(px+5,py+5,pw-10,66);
        g.setColor(0xF6CE31);
        // Gold L-shaped brackets, 11 long and 3 thick, stick out 2 pixels past each corner.
        g.fillRect(px-2,py-2,11,3); g.fillRect(px-2,py-2,3,11); g.fillRect(px+pw-9,py-2,11,3); g.fillRect(px+pw-1,py-2,3,11);
        g.fillRect(px-2,py+ph-1,11,3); g.fillRect(px-2,py+ph-9,3,11); g.fillRect(px+pw-9,py+ph-1,11,3); g.fillRect(px+pw-1,py+ph-9,3,11);

        // header
        it.drawBadge(g,px+pw/2-8,py+7);
        center(TextRenderer.defaultFont,g,it.name(),px+pw/2,py+24);
        // Negative days shows the permanent label instead of a day count.
        StringBuffer hsd=new StringBuffer("H\u1ea1n s\u1eed d\u1ee5ng: "); int d=it.dayCounter; if(d>=0) hsd.append(d).append(" ng\u00e0y"); else hsd.append("V\u0129nh vi\u1ec5n");
        center(TextRenderer.defaultFont,g,hsd.toString(),px+pw/2,py+36);
        // Clamped to 0..5 because exactly five boxes are drawn.
        int slots=it.slotCount(); if(slots<0)slots=0; if(slots>5)slots=5;
        // Five 15-pixel boxes on a 16-pixel pitch span 79 pixels, centred in the panel.
        int gx=px+(pw-79)/2, gy=py+49;
        for(int i=0;i<5;i++){
            if(i<slots) gemBox(g,it.gem(i),gx+i*16,gy);
            else { g.setColor(0xF6CE31); g.fillRect(gx+i*16,gy,15,15); g.setColor(0xDCE7F4); g.fillRect(gx+i*16+1,gy+1,13,13); }
        }
        center(TextRenderer.defaultFont,g,(new StringBuffer("Ng\u1ecdc kh\u1ea3m: ")).append(slots).append("/5").toString(),px+pw/2,py+66);

        // stat rows
        String[] nm={Strings.firstStatName(),Strings.secondStatName(),Strings.thirdStatName(),Strings.fourthStatName(),Strings.fifthStatName()};
        // Five rows on a 14-pixel pitch end at py+148, inside the 150-pixel panel.
        int ry=py+78;
        for(int i=0;i<5;i++){
            int y=ry+i*14; g.setColor(0x0B3643); g.fillRect(px+7,y,pw-14,13);
            g.setColor(0xB7D0E4); g.fillRect(px+7,y+13,pw-14,1);
            statIcon(g,px+9,y+1,i);
            // A light font on the dark band.
            TextRenderer.countFont.drawString(g,nm[i],px+22,y+1,0);
            // Both values use align 1 at different right edges, forming flat and percent columns.
            TextRenderer.countFont.drawString(g,p(it.flatBonus(i)),px+pw-42,y+1,1);
            TextRenderer.countFont.drawString(g,pp(it.percentBonus(i)),px+pw-8,y+1,1);
        }
        // The button bar spans the full screen width along the bottom 20 pixels, outside the
        // panel.
        int by=sh-20; g.setColor(0xC8D9ED); g.fillRect(0,by,sw,20); g.setColor(0x5A7690); g.fillRect(0,by,sw,1);
        center(TextRenderer.defaultFont,g,"OK",sw/2,by+4); TextRenderer.defaultFont.drawString(g,"\u0110\u00f3ng",sw-5,by+4,1);
    }
}
