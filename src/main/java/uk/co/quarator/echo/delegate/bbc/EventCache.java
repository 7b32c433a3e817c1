/*
 * Holds pending events in an in-memory list and persists them with Java object serialization to a
 * file named eventCache in the app's files directory. BBCDelegate adds events after deferred or
 * failed sends, takes them all with flush, saves on backgrounding, and loads on foregrounding or a
 * device id change. Saving empties the in-memory list, and loading replaces it with the file's
 * list.
 */
package uk.co.quarator.echo.delegate.bbc;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import uk.co.quarator.echo.delegate.bbc.eventmodel.Event;
import uk.co.quarator.echo.enumerations.EchoDebugLevel;
import uk.co.quarator.echo.exceptions.EventCacheOutOfBoundsException;
import uk.co.quarator.echo.util.EchoDebug;

public class EventCache {

    private File cacheFile;
    private ArrayList<Event> events = new ArrayList<Event>();

    public EventCache(Context context){
        cacheFile = new File(context.getFilesDir(), "eventCache");
    }

    public void addEvent(Event event){
        events.add(event);
    }

    /**
     * Takes the newest event first; an empty list becomes EventCacheOutOfBoundsException.
     */
    public Event popEvent() throws EventCacheOutOfBoundsException {

      try{
        return events.remove(events.size() - 1);
      } catch (IndexOutOfBoundsException ex){
        throw new EventCacheOutOfBoundsException("Event cache cannot pop out of bounds", ex);
      }
    }

    public ArrayList<Event> popEvents(int batchSize) throws EventCacheOutOfBoundsException  {

        int i = 0;

        ArrayList<Event> batch = new ArrayList<Event>();

        // If the cache runs out before batchSize, the popped events are restored in their original
        // order and the exception is rethrown. For example, with [a, b] and batchSize 3, the batch
        // [b, a] is reversed and appended, giving [a, b] again.
        while ( i < batchSize ){

            try{
                batch.add(popEvent());
            } catch (EventCacheOutOfBoundsException ex){

                // Put events back
                Collections.reverse(batch);
                events.addAll(batch);
                throw ex;

            }

            i ++;
        }

        return batch;
    }

    public ArrayList<Event> popAll() throws EventCacheOutOfBoundsException {
        // An empty cache leads to popEvents(0), which returns an empty list.
        return  popEvents(events.size());
    }

    public void clear(){
      events = new ArrayList<Event>();
    }

    public ArrayList<Event> flush(){
      // Hands back the current contents and starts a new list, so events added later don't reach
      // the returned batch.
      ArrayList<Event> batch = (ArrayList<Event>) events.clone();
      events = new ArrayList<Event>();
      return batch;
    }

    public void loadFromStorage() {

        try {

            FileInputStream fis = new FileInputStream(cacheFile);
            ObjectInputStream ois = new ObjectInputStream(fis);
            
            // Replaces the in-memory list with the file's list rather than merging them. A missing
            // file or a read error is only logged, and the list stays as it was.
            events = (ArrayList<Event>) ois.readObject();

            fis.close();
            ois.close();

        } catch (FileNotFoundException e){
            EchoDebug.log(EchoDebugLevel.ERROR, "Failed to read cache from storage. File Not Found", e);
        } catch (Exception e){
            EchoDebug.log(EchoDebugLevel.ERROR, "Failed to read cache from storage. IO error", e);            
        }
        
    }

    public void saveToStorage() {

        try {

            FileOutputStream fos = new FileOutputStream(cacheFile);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            
            oos.writeObject(events);

            oos.close();
            fos.close();

            // Memory is emptied only after a successful write, so a failed save keeps the events
            // in memory.
            events.clear();

        } catch (FileNotFoundException e){
            EchoDebug.log(EchoDebugLevel.ERROR, "Failed to write cache to storage. File Not Found", e);
        } catch (IOException e){
            EchoDebug.log(EchoDebugLevel.ERROR, "Failed to write cache to storage. IO error", e);            
        }
        
    }

    public int size(){
      return events.size();
    }
}
