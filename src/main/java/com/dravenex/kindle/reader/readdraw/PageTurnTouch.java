/*
 * Drives page-turn gestures for subclasses that draw the animation. It keeps three full-view
 * bitmaps for the previous, current and next page, and turns touch events into a direction and a
 * cancel decision. On release it starts an automatic scroll. When that scroll is stopped, it
 * rotates the bitmaps and tells the page layout that a page was turned. Each touch event first
 * stops any running scroll, so a pending turn is committed before a new gesture starts.
 */
package com.dravenex.kindle.reader.readdraw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dravenex.kindle.reader.readoutside.AkReadView;

import java.util.ArrayList;
import java.util.Collections;

public abstract class PageTurnTouch
    extends AkTouch
{

    /**
     * Slot 0 holds the previous page, slot 1 the current and slot 2 the next.
     */
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();

    public PageTurnTouch(int width, int height, View view, TouchCallback touchCallback)
    {
        super(width, height, 0, 0, view, touchCallback);
        for(int k = 0; k < 3; k++)
            bitmaps.add(Bitmap.createBitmap(viewWidth, viewHeight, android.graphics.Bitmap.Config.ARGB_8888));

    }
    //按方向取上一页、当前页、下一页的位图
    @Override
    public final Bitmap getBitmap(int flag)
    {
        if(flag < 0)
            return bitmaps.get(0);
        if(flag > 0)
            return bitmaps.get(2);
        else
            return bitmaps.get(1);
    }

    @Override
    public final void onTouchEvent(MotionEvent touchEvent)
    {
        stopScroll();
        int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        int x = (int)touchEvent.getX();
        int y = (int)touchEvent.getY();
        setTouchPoint(x, y);
        int action = touchEvent.getAction();
        boolean next = false;
        // A move is handled and then returns. A cancel falls through, together with an up, to the
        // release logic, and any other action returns.
        if(action != MotionEvent.ACTION_UP)
        {
            if(action == MotionEvent.ACTION_MOVE)
            {
                if(!isMove)
                {
                    isMove = Math.abs(startX - x) > slop || Math.abs(startY - y) > slop;
                }
                if(isMove)
                {
                    // Zero last coordinates mark the first move of a drag, and that move fixes the
                    // direction: a rightward drag goes back and anything else goes forward. When
                    // no such page exists, noPage is set and nothing runs.
                    if(lastX == 0 && lastY == 0)
                    {
                        if(x - startX > 0.0F)
                        {
                            isNext = false;
                            boolean hasPrev = callback.hasPrev();
                            setDirection(Direction.PREV);
                            if(!hasPrev)
                            {
                                noPage = true;
                                return;
                            }
                        } else
                        {
                            isNext = true;
                            boolean hasNext = callback.hasNext();
                            setDirection(Direction.NEXT);
                            if(!hasNext)
                            {
                                noPage = true;
                                return;
                            }
                        }
                    } else
                    {
                        //拖动方向与翻页方向相反时取消翻页
                        int dx = x - lastX;
                        // Only the latest step counts: when turning forward, a move from 300 to
                        // 305 cancels, and a later move to 290 clears the cancel again.
                        isCancel = isNext ? dx > 0 : dx < 0;
                    }
                    lastX = x;
                    lastY = y;
                    isRunning = true;
                    view.invalidate();
                }
                return;
            }
            if(action != MotionEvent.ACTION_CANCEL)
                return;
        }
        isRunning = false;
        if(!isMove)
        {
            if(!settings.tapPageTurn)
                return;
            // A tap on the right half turns forward, and always does when tapAlwaysNext is set. Taps are
            // ignored when tapPageTurn is off or there is no page.
            if(x > viewWidth / 2 || settings.tapAlwaysNext)
                next = true;
            // With width 1080, a tap at x 540 is not past the middle, so it goes back.
            isNext = next;
            if(next)
            {
                if(!callback.hasNext())
                    return;
                setDirection(Direction.NEXT);
            } else
            {
                if(!callback.hasPrev())
                    return;
                setDirection(Direction.PREV);
            }
        } else
        {
            // A drag ends cancelled if the touch point finishes within three slops of startX
            // horizontally (under 48 px at slop 16), or if its last step went backwards.
            isCancel = Math.abs(touchX - startX) < slop * 3 || isCancel;
        }
        if(!noPage)
            startAutoScroll();
        view.invalidate();
    }

    @Override
    public final void stopScroll()
    {
        if(!scroller.isFinished())
        {
            scroller.abortAnimation();
            // The page layout receives the direction before it is cleared. The cast requires the
            // callback to be an AkReadView.
            if(swapPages())
            {
                ((AkReadView)callback).pageLayout.onPageTurned(direction);
                setDirection(Direction.NONE);
            }
            isStarted = false;
            isRunning = false;
            setTouchPoint(scroller.getFinalX(), scroller.getFinalY());
            view.invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        if(!isRunning || noPage)
        {
            canvas.drawBitmap(getBitmap(0), 0.0F, 0.0F, null);
            // Idle frames leave isCancel set, and swapPages treats that as no turn.
            isCancel = true;
        } else
        {
            drawContent(canvas);
        }
    }

    public abstract void drawContent(Canvas canvas);

    @Override
    public final boolean swapPages()
    {
        if(isCancel)
        {
            return false;
        }
        switch(direction)
        {
        case NEXT:
            // [prev, cur, next] becomes [cur, next, prev], so the old previous bitmap is reused
            // for the new next page.
            Collections.swap(bitmaps, 0, 1);
            Collections.swap(bitmaps, 1, 2);
            break;

        case PREV:
            // [prev, cur, next] becomes [next, prev, cur], so the old next bitmap is reused for
            // the new previous page.
            Collections.swap(bitmaps, 1, 2);
            Collections.swap(bitmaps, 0, 1);
            break;

        default:
            return false;
        }
        return true;
    }
}
