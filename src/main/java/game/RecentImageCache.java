package game;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/* 최근 이미지를 최대 20개까지 보관하는 벡터 */

public final class RecentImageCache
{
    private Vector recent = new Vector();

    /**
     * New images go in front, so the oldest is last. Once full, the entry at index 19, the oldest,
     * is dropped.
     */
    public final void add(CachedImage arg) // 이미지 등록
    {
        if (recent.size() < 20)
        {
            recent.insertElementAt(arg, 0);
        }
        else                       // 용량 초과
        {
            recent.removeElementAt(19); // 제일 마지막 원소 삭제
            recent.insertElementAt(arg, 0); // 맨 앞에 추가
        }
    }

    public final boolean contains(int arg_id) // 해당 코드가 캐시에 있는지 검사
    {
        if (recent.size() == 0) return false;

        for (int i = 0; i < recent.size(); i++)
        {
            if (((CachedImage)recent.elementAt(i)).id == arg_id) 
                return true;
        }
        return false;
    }

    /**
     * Lookup is linear by id. If an id occurs more than once, the first entry wins.
     */
    public final Image getImage(int arg_id)
    {
        for (int i = 0; i < recent.size(); i++)
        {
            CachedImage cache = (CachedImage)recent.elementAt(i);
            if (cache.id == arg_id)
                return cache.image;
        }
        return null;
    }
}
