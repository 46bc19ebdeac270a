/*
 * Application subclass that publishes itself through the static instance and sets default login
 * and base URL values in its constructor. onCreate registers it with ProcessLifecycleOwner; onStop
 * walks the shared MediaViewBase list and stops playback on each player that has both current
 * content and a controller.
 */
package com.evroza.app;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import iptv.library.BaseApplication;

import com.garmenix.lib.api.model.response.LoginResponse;

import java.util.ArrayList;

import app.mediaview.MediaViewBase;

public class App extends BaseApplication implements DefaultLifecycleObserver {
   public static App instance;

   public App() {
      this.loginResponse = new LoginResponse();
      this.baseUrl = "https://media.example/";
   }

   @Override
   public final void onCreate() {
      super.onCreate();
      // This is assigned after super.onCreate, so code reading App.instance sees an initialized
      // base application.
      instance = this;
      ProcessLifecycleOwner.sInstance.mRegistry.addObserver(this);
   }

   @Override
   public final void onStart(LifecycleOwner owner) {
   }

   @Override
   public final void onStop(LifecycleOwner owner) {
      ArrayList players = MediaViewBase.instances;
      if(players != null) {
         int index = 0;

         for(int size = players.size(); index < size; ++index) {
            MediaViewBase current = (MediaViewBase)players.get(index);
            // Null entries are removed from the shared list instead of being stopped. Players
            // lacking content or a controller are left alone.
            if(current == null) {
               MediaViewBase.instances.remove(current);
               // The list is one shorter now, and the next entry has moved to this index.
               --index;
               --size;
            } else if(current.playingContent != null && current.mediaController != null) {
               current.getPlayingContent();
               current.mediaController.stop();
            }
         }
      }

   }

}
