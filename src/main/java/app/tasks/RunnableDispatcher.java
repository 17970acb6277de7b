/*
 * Carries out one of 30 unrelated deferred actions, chosen by the integer type fixed at
 * construction, against a target object whose class depends on that type. A caller builds an
 * instance from a target and a type and hands it to something that calls run, such as a handler,
 * an executor or a view post. run casts target to the class its case expects, so a mismatched pair
 * fails there with a ClassCastException. Types 0 to 28 each have their own case, and any other
 * value reaches the default. Two cases schedule this same instance again: type 4 resubmits itself
 * to an executor when a task throws, and type 28 posts itself on the next animation frame until
 * its stop condition holds.
 */
package app.tasks;

import android.content.Intent;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import worker.FutureWorker;

import app.callbacks.BannerCallback;
import app.detail.DetailHolder;
import app.discussion.ActivityResultHandler;
import app.discussion.ReplyLoader;
import app.discussion.VoteClickListener;
import app.discussion.VoteItemAnimationListener;
import app.detail.reply.ShoutAdapter;
import app.exec.ExecutorHolder;
import app.feed.ShoutFetcher;
import app.feed.ShoutPollTask;
import app.feed.ShoutSender;
import app.input.InputHolder;
import model.ShoutPost;
import app.net.ImageLoader;
import html.image.HtmlImageGetter;
import app.ui.BackgroundTask;
import app.util.AppUtils;
import com.google.android.gms.internal.ads.zzbnd;
import com.google.android.gms.internal.ads.zzbyq;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.evveria.ohm_vape.Activity.Detail;
import com.evveria.ohm_vape.Activity.DiskusiActivity;
import com.evveria.ohm_vape.Activity.InputActivity;
import com.evveria.ohm_vape.Activity.InputActivityVoteItem;
import com.evveria.ohm_vape.Activity.MainActivity;
import com.evveria.ohm_vape.Activity.Notification;
import com.evveria.ohm_vape.Activity.ShoutActivity;
import com.evveria.ohm_vape.Activity.Splash;
import com.evveria.ohm_vape.Activity.Warning;
import com.evveria.ohm_vape.R;
import com.evveria.ohm_vape.notif_newversion;
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

/**
 * Runs one of several deferred actions, selected by {@code type}, on {@code target}.
 */
public final class RunnableDispatcher implements Runnable {
   /**
    * Selects the case in run. Every value outside 0 to 28, negative values included, reaches the
    * default, which treats target as a TextInputLayout.
    */
   public final int type;
   /**
    * Read afresh on every run, so an instance that is posted again sees the target's current
    * fields. Only type 3 checks the target itself for null.
    */
   public final Object target;

   /**
    * Stores both values and checks neither; a wrong target class only shows up when run casts it.
    */
   public RunnableDispatcher(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.type) {
      case 0: {
         // The callback is read two levels deep, and a null callback skips the notification. zze
         // always receives the fixed value 1, and a RemoteException it throws is logged, not
         // rethrown.
         C1.y_2 callback = ((C1.U0_2)this.target).a.a;
         if (callback != null) {
            try {
               // keeps the RemoteException catch below valid
               if (false) {
                  throw (RemoteException) null;
               }

               callback.zze(1);
            } catch (RemoteException e) {
               G1.j_2.h("Could not notify onAdFailedToLoad event.", e);
            }
         }
         break;
      }
      case 1: {
         // Same as type 0, except that the callback sits directly on the target.
         C1.y_2 callback = ((C1.W0_2)this.target).a;
         if (callback != null) {
            try {
               if (false) {
                  throw (RemoteException) null;
               }

               callback.zze(1);
            } catch (RemoteException e) {
               G1.j_2.h("Could not notify onAdFailedToLoad event.", e);
            }
         }
         break;
      }
      case 2: {
         // Completion is reported with Collections.emptyList, an immutable empty list, so the
         // receiver cannot add to it.
         zzbnd completionCallback = ((C1.X0_2)this.target).a;
         if (completionCallback != null) {
            try {
               if (false) {
                  throw (RemoteException) null;
               }

               completionCallback.zzb(Collections.emptyList());
            } catch (RemoteException e) {
               G1.j_2.h("Could not notify onComplete event.", e);
            }
         }
         break;
      }
      case 3: {
         // Here the target itself is the callback, so a null target is tolerated, and a failure is
         // logged under a different message.
         zzbyq adCallback = (zzbyq)this.target;
         if (adCallback != null) {
            try {
               if (false) {
                  throw (RemoteException) null;
               }

               adCallback.zze(1);
            } catch (RemoteException e) {
               G1.j_2.i("#007 Could not call remote method.", e);
            }
         }
         break;
      }
      case 4:
         // Drains tasks until c returns null, at which point run returns normally. Each task is
         // taken while the target's monitor is held but executed outside it, so other threads can
         // use the target while a task runs.
         while(true) {
            D4.a_2 task;
            synchronized ((D4.c_2)this.target) {
               task = ((D4.c_2)this.target).c();
            }
            if (task == null) {
               return;
            }

            okhttp3.internal.concurrent.TaskQueue queue = task.a;
            // A task with no queue leaves the loop and ends in the NullPointerException thrown
            // after it.
            if (queue == null) {
               break;
            }

            // Timing is taken only when FINE logging is enabled; otherwise startNanos stays -1 and
            // is never read.
            boolean isLoggable = D4.c_2.i.isLoggable(Level.FINE);
            long startNanos;
            if (isLoggable) {
               startNanos = System.nanoTime();
               a.a_2.e(task, queue, "starting");
            } else {
               startNanos = -1L;
            }

            try {
               D4.c_2.a((D4.c_2)this.target, task);
            } catch (Throwable e) {
               try {
                  // hand the remaining work to a fresh thread before rethrowing
                  ExecutorHolder backend = ((D4.c_2)this.target).g;
                  ((ThreadPoolExecutor)backend.target).execute(this);
                  // Rethrowing ends this run; the finally block still logs the failure with its
                  // elapsed time before the exception leaves.
                  throw e;
               } finally {
                  if (isLoggable) {
                     a.a_2.e(task, queue, "failed a run in ".concat(a.a_2.s(System.nanoTime() - startNanos)));
                  }
               }
            }

            if (isLoggable) {
               a.a_2.e(task, queue, "finished run in ".concat(a.a_2.s(System.nanoTime() - startNanos)));
            }
         }
         // Reached only through the null-queue break. throwNpe itself throws, so the throw null
         // after it never executes.
         kotlin.jvm.internal.Intrinsics.throwNpe();
         throw null;
      case 5:
         ((E1.j_2)this.target).zzc();
         break;
      case 6: {
         Thread thread = Thread.currentThread();
         F1.o_2 completer = (F1.o_2)this.target;
         // The running thread is passed to zzc before zza is called on the same completer, so zza
         // always runs after zzc has received this thread.
         F1.o_2.zzc(completer, thread);
         completer.zza();
         break;
      }
      case 7:
         ((F1.P_2)this.target).t();
         break;
      case 8: {
         G2.f_2 settler = (G2.f_2)this.target;
         // The c flag is cleared before the state check, so it ends up false whether or not
         // setState runs.
         settler.c = false;
         BottomSheetBehavior behavior = (BottomSheetBehavior)settler.e;
         // BottomSheetBehavior keeps its drag helper and setStateInternal package-private. While
         // the state is still settling, its public setState goes on settling through the drag helper as
         // long as the sheet moves, and applies settler.b once the sheet is there.
         if (behavior.getState() == BottomSheetBehavior.STATE_SETTLING) {
            behavior.setState(settler.b);
         }
         break;
      }
      case 9: {
         ViewPager viewPager = (ViewPager)this.target;
         // setScrollState and populate are package-private in ViewPager. computeScroll ends a
         // finished settle through ViewPager's own end-scroll step (idle state), and the layout
         // pass that requestLayout asks for re-populates the pages.
         viewPager.computeScroll();
         viewPager.requestLayout();
         break;
      }
      case 10: {
         BackgroundTask task = (BackgroundTask)this.target;
         // The animation is loaded with the application context of the payload and started on its
         // panel each time this runs.
         Animation animation = AnimationUtils.loadAnimation(((notif_newversion)task.payload).getApplicationContext(), R.anim.dialog_show);
         ((notif_newversion)task.payload).panel.startAnimation(animation);
         break;
      }
      case 11: {
         ReplyLoader loader = (ReplyLoader)this.target;
         // The reply view is hidden and the more view shown in the same step, so only the second
         // of the two is visible afterwards.
         loader.replyView.setVisibility(View.GONE);
         loader.moreView.setVisibility(View.VISIBLE);
         break;
      }
      case 12: {
         DetailHolder holder = (DetailHolder)this.target;
         AppUtils.setVisibilityIfChanged(((Detail)holder.target).footerView, View.VISIBLE);
         AppUtils.setVisibilityIfChanged(((Detail)holder.target).actionView, View.GONE);
         break;
      }
      case 13: {
         DiskusiActivity activity = (DiskusiActivity)this.target;
         // Builds the same Warning request as type 17 but passes it to the activity's handleResult
         // with 894 instead of launching it here.
         Intent intent = new Intent(activity, Warning.class);
         intent.putExtra("caption", activity.getResources().getString(R.string.forum_rules_caption));
         intent.putExtra("yes", activity.getResources().getString(R.string.disclaimer_agree));
         intent.putExtra("no", activity.getResources().getString(R.string.disclaimer_leave));
         intent.putExtra("filename", "disclaim_");
         intent.putExtra("read", true);
         activity.handleResult(894, intent);
         break;
      }
      case 14:
         AppUtils.setVisibilityIfChanged(((InputActivity)((InputHolder)this.target).target).footerView, View.VISIBLE);
         break;
      case 15: {
         ExecutorHolder holder = (ExecutorHolder)this.target;
         // The view is hidden before its text is reset to "0", so the reset value is never shown
         // on screen.
         AppUtils.setVisibilityIfChanged(((InputActivityVoteItem)holder.target).descriptionText, View.GONE);
         ((InputActivityVoteItem)holder.target).descriptionText.setText("0");
         break;
      }
      case 16: {
         // Ends loading and sets nextCursor to -2. The empty view is looked up once and cached in
         // toolbarView, and it is shown only while notificationList is still null.
         BackgroundTask task = (BackgroundTask)this.target;
         ((Notification)task.payload).showLoading(false);
         ((Notification)task.payload).nextCursor = -2L;
         if (((Notification)task.payload).toolbarView == null) {
            ((Notification)task.payload).toolbarView = ((Notification)task.payload).findViewById(R.id.notification_empty);
         }

         if (((Notification)task.payload).notificationList == null) {
            AppUtils.setVisibilityIfChanged(((Notification)task.payload).toolbarView, View.VISIBLE);
         }
         break;
      }
      case 17: {
         ShoutActivity activity = (ShoutActivity)this.target;
         Intent intent = new Intent(activity, Warning.class);
         intent.putExtra("caption", activity.getResources().getString(R.string.forum_rules_caption));
         intent.putExtra("yes", activity.getResources().getString(R.string.disclaimer_agree));
         intent.putExtra("no", activity.getResources().getString(R.string.disclaimer_leave));
         intent.putExtra("filename", "disclaim_");
         intent.putExtra("read", true);
         // The result is routed through an ActivityResultHandler built from 900, 9 and this
         // activity, and launch starts Warning with it.
         ActivityResultHandler resultHandler = new ActivityResultHandler(900, 9, activity);
         activity.activityHelper.launch(intent, resultHandler);
         break;
      }
      case 18: {
         BannerCallback callback = (BannerCallback)this.target;
         AppUtils.setVisibilityIfChanged(((ShoutActivity)callback.target).titleView, View.GONE);
         ((ShoutActivity)callback.target).titleView.setText("0");
         break;
      }
      case 19: {
         Splash splash = (Splash)this.target;
         // The window background is made transparent before MainActivity is started.
         splash.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
         splash.startActivity(new Intent(splash, MainActivity.class));
         break;
      }
      case 20: {
         VoteItemAnimationListener listener = (VoteItemAnimationListener)this.target;
         // Disables dismissArea and enables commentArea before the background restore animation
         // starts.
         listener.activity.dismissArea.setEnabled(false);
         listener.activity.commentArea.setEnabled(true);
         View view = listener.activity.findViewById(R.id.detailBackground);
         Animation animation = AnimationUtils.loadAnimation(listener.activity, R.anim.panel_restore);
         animation.setFillEnabled(true);
         // Fill after holds the background at the animation's last frame once it ends; without it
         // the view would jump back to its state before the animation.
         animation.setFillAfter(true);
         view.startAnimation(animation);
         listener.view.clearAnimation();
         break;
      }
      case 21:
         ((VoteClickListener)this.target).itemView.setEnabled(true);
         break;
      case 22: {
         FutureWorker worker = (FutureWorker)this.target;
         try {
            androidx.work.ListenableWorker.Result result = worker.doWork();
            // Both paths complete the future, success through set and any Throwable through
            // setException. A failing doWork never escapes run().
            worker.future.set(result);
         } catch (Throwable e) {
            worker.future.setException(e);
         }
         break;
      }
      // If the view is not an EditText, the cast throws a ClassCastException, which the catch
      // swallows, and the cursor stays where it was.
      case 23:
         try {
            TextView textView = ((HtmlImageGetter)this.target).textView;
            ((EditText)textView).setSelection(((EditText)textView).getText().length());
         } catch (Exception e) {
            // cursor placement is best effort
         }
         break;
      case 24: {
         // The target here is the BackgroundTask from app.tasks2, not app.ui, and its taskData
         // holds the ImageLoader whose placeholder is shown.
         ImageLoader loader = (ImageLoader)((app.tasks2.BackgroundTask)this.target).taskData;
         loader.imageView.setImageDrawable(loader.placeholder);
         break;
      }
      case 25: {
         ShoutSender sender = (ShoutSender)this.target;
         ShoutAdapter adapter = sender.listener;
         int position = sender.order;
         ((ShoutPost)adapter.items.get(position)).state = 0;
         adapter.notifyItemChanged(position);
         break;
      }
      case 26: {
         ShoutFetcher fetcher = (ShoutFetcher)this.target;
         ShoutAdapter adapter = fetcher.state;
         adapter.loading = false;
         // new Handler() binds to the calling thread's Looper, so this case has to run on a thread
         // that has one for the poll task to post back to it.
         Handler handler = new Handler();
         Timer timer = new Timer();
         ShoutActivity activity;
         // Polling starts 2000 ms after this call and repeats every 2000 ms. The Timer is kept in
         // activity.refreshTimer so the activity can reach it later.
         timer.schedule(new ShoutPollTask(adapter, activity = fetcher.activity, handler), 2000L, 2000L);
         activity.refreshTimer = timer;
         break;
      }
      case 27: {
         BaseDotsIndicator indicator = (BaseDotsIndicator)this.target;
         // The dots list, addDots, refreshDotsColors, the dot size and the pager's ViewPager are
         // protected or private in BaseDotsIndicator. Its public refreshDots runs this same
         // refresh: dot count to the page count, colours, sizes up to the current item, and one
         // page listener synced to the current item.
         indicator.refreshDots();
         break;
      }
      case 28: {
         W.g_2 autoScroller = (W.g_2)this.target;
         // Does nothing unless z is set. When x is set, it is cleared, the scroller's e and f are
         // set to the current time, g is set to -1 and h to 0.5 before the first step.
         if (autoScroller.z) {
            boolean needsStart = autoScroller.x;
            W.a_2 scroller = autoScroller.a;
            if (needsStart) {
               autoScroller.x = false;
               long startTime = scroller.e = AnimationUtils.currentAnimationTimeMillis();
               scroller.g = -1L;
               scroller.f = startTime;
               scroller.h = 0.5F;
            }

            // Stops when g is positive and the current time has passed g plus i, or when e()
            // returns false. Either way z is cleared and nothing is posted again, so the frame
            // loop ends here.
            if (scroller.g > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i || !autoScroller.e()) {
               autoScroller.z = false;
            } else {
               boolean needsCancel = autoScroller.y;
               View view = autoScroller.c;
               if (needsCancel) {
                  // cancel the ongoing touch on the target view
                  autoScroller.y = false;
                  long uptimeMillis = SystemClock.uptimeMillis();
                  MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                  view.onTouchEvent(event);
                  event.recycle();
               }

               // An f of zero means no start time was recorded, and the elapsed time below would
               // be taken from zero, so it throws instead.
               if (scroller.f == 0L) {
                  throw new RuntimeException("Cannot compute scroll delta before calling start()");
               }
               long now = AnimationUtils.currentAnimationTimeMillis();
               float value = scroller.a(now);
               long elapsed = now - scroller.f;
               scroller.f = now;
               // value * 4 - 4 * value² equals 4v(1 - v), which is 0 at v = 0 and v = 1 and peaks
               // at 1 when v = 0.5. For example, 16 ms elapsed with value 0.5 and d = 2 gives
               // (int)(16 × 1 × 2) = 32; the int cast truncates toward zero.
               int delta = (int)(elapsed * (value * 4.0F + -4.0F * value * value) * scroller.d);
               autoScroller.B.scrollListBy(delta);
               // Posting again on the next animation frame repeats this step until the stop
               // condition above holds.
               view.postOnAnimation(this);
            }
         }
         break;
      }
      default: {
         // The end icon is found by the Material library's id. jumpDrawablesToCurrentState then
         // finishes its drawable state transitions at once instead of animating them.
         View endIcon = ((TextInputLayout)this.target).findViewById(com.google.android.material.R.id.text_input_end_icon);
         endIcon.performClick();
         endIcon.jumpDrawablesToCurrentState();
      }
      }

   }
}
