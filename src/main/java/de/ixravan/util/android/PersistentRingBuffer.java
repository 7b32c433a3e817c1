package de.ixravan.util.android;

import android.util.Log;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * A bounded FIFO list saved to a file by Java serialization after every change, so stored elements
 * must be Serializable.
 */
public class PersistentRingBuffer {

    private static final String TAG = "PersistentRingBuffer";

    private static final boolean DEBUG = false;

    private List<Object> buffer;

    private int size;

    private File bufferFile;

    private Comparator comparator;

    /**
     * Ring buffer constructor
     *
     * @param size - the size of this ring buffer
     * @throws IOException
     */
    public PersistentRingBuffer(int size, File dir) throws IOException {
        // Without a comparator, duplicate-tail merging and pop(element) matching are disabled.
        this(size, dir, (Comparator) null);
    }

    public PersistentRingBuffer(int size, File dir, Comparator comparator) throws IOException {
        this.size = size;
        this.buffer = new LinkedList<Object>();
        this.comparator = comparator;

        // The file sits in dir. An empty file is written first, so readBuffer finds a valid stream
        // header.
        dir.mkdirs();

        bufferFile = new File(dir.getAbsolutePath() + File.separator + ".buffer.ser");
        if (!bufferFile.exists()) {
            bufferFile.createNewFile();
            writeBuffer();
        }

        readBuffer();
    }

    /**
     * Returns the live list. Changes made through it are not persisted until the next write.
     */
    public List<Object> buffer() {
        return buffer;
    }

    public int size() {
        synchronized (buffer) {
            return buffer.size();
        }
    }

    /**
     * Puts a new element into the ring buffer. If the maximum capacity is reached, the oldest element is removed. If this new object is last in the buffer it is first removed and
     * appended as most recent element to the tail.
     *
     * @param newObjectToAdd - a new element to add
     * @return true if the element has been successfully added
     */
    public synchronized boolean push(Object newObjectToAdd) {
        if (newObjectToAdd == null) {
            throw new NullPointerException("parameter may not be null");
        }

        synchronized (buffer) {
            // Re-pushing an element equal to the tail moves it to the tail instead of adding a
            // duplicate.
            if (isLast(newObjectToAdd)) {
                dropLast();
            }
            // Trims only while size is exceeded before the append, so the list can hold size + 1
            // elements afterwards.
            while (buffer.size() > size) {
                dropFirst();
            }
            appendTail(newObjectToAdd);
            writeBuffer();
        }

        return true;
    }

    /**
     * Remove the oldest element from the ring buffer.
     *
     * @return the removed element
     */
    public synchronized Object pop() {
        return pop(null);
    }

    /**
     * Remove a certain element if this is oldest in this ring buffer.
     *
     * @return the removed element
     */
    public synchronized Object pop(Object element) {
        // With a null element the head is always removed. Otherwise it is removed only when the
        // comparator matches it, else null is returned.
        synchronized (buffer) {
            if (buffer.size() > 0) {
                final Object result = dropFirst(element);
                if (result != null) {
                    writeBuffer();
                }
                return result;
            } else {
                throw new NoSuchElementException();
            }
        }
    }

    /**
     * Returns the oldest element from the beginning of this list.
     *
     * @return the oldest element.
     * @throws NoSuchElementException if this list is empty.
     */
    public synchronized Object peek() {
        synchronized (buffer) {
            if (buffer.size() > 0) {
                return buffer.get(0);
            } else {
                throw new NoSuchElementException();
            }
        }
    }

    private boolean isLast(Object objToCheck) {
        if (comparator == null) {
            return false;
        } else {
            synchronized (buffer) {
                if (buffer.size() > 0) {
                    return (comparator.compare(buffer.get(buffer.size() - 1), objToCheck) == 0);
                } else {
                    return false;
                }
            }
        }
    }

    private Object dropLast() {
        synchronized (buffer) {
            return buffer.remove(buffer.size() - 1);
        }
    }

    private Object dropFirst() {
        return dropFirst(null);
    }

    private Object dropFirst(Object checkAgainst) {
        // a comparator is only needed to check the first element against a given one
        if (comparator == null && checkAgainst != null) {
            return null;
        } else {
            synchronized (buffer) {
                if (buffer.size() > 0) {
                    if ((checkAgainst != null) && (comparator.compare(buffer.get(0), checkAgainst) != 0)) {
                        return null;
                    } else {
                        return buffer.remove(0);
                    }
                } else {
                    return null;
                }
            }
        }
    }

    private void appendTail(Object object) {
        synchronized (buffer) {
            buffer.add(object);
        }
    }

    protected void writeBuffer() {
        try {
            synchronized (buffer) {
                // The whole file is rewritten on each change, and no null terminator is written.
                final ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(bufferFile));
                for (Object object : buffer) {
                    oos.writeObject(object);
                }
                oos.flush();
                oos.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "writeBuffer - Exception while writing objects.", e);
        }
    }

    protected void readBuffer() {
        if (bufferFile.exists()) {
            synchronized (buffer) {
                buffer.clear();
                ObjectInputStream ois = null;
                try {
                    ois = new ObjectInputStream(new FileInputStream(bufferFile));
                    // a null object ends the stored list
                    for (; ; ) {
                        Object object = ois.readObject();
                        if (object == null) {
                            break;
                        }
                        buffer.add(object);
                    }
                } catch (EOFException e) {
                    Log.w(TAG, "readBuffer - end of object file " + bufferFile + " reached.");
                } catch (Exception e) {
                    Log.e(TAG, "readBuffer - Exception while reading objects.", e);
                } finally {
                    if (ois != null) {
                        try {
                            ois.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

}
