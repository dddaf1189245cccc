/*
 * Shares one set of fragment class names through a lazily created static instance.
 * prepareUsedClasses fills the set by scanning a class list resource and stores its size as the
 * starting total. removeTestedClass shrinks the set as tests touch classes. createSummary only
 * writes once that total is positive, so it has to run after prepareUsedClasses.
 */
package de.talnolor.utils;

import android.content.Context;
import android.util.Log;

import talnolor.MyCalendar;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.LinkedList;

/**
 * Utility class for counting untested Android Fragment classes. Helpful for finding candidates for memory leaks.
 * Usage: prepareUsedClasses() collects the fragment classes, removeTestedClass(...) removes the tested ones and
 * createSummary(context) writes the remaining untested classes into a text file in the app's private files directory.
 */
public class UntestedClassesCounter {

    /**
     * Canonical names of the classes that are still untested.
     */
    public final HashSet<String> classNames = new HashSet<String>();
    /**
     * Set size right after preparation; it stays 0 until then, which makes createSummary do
     * nothing.
     */
    public int totalCount;
    public static UntestedClassesCounter instance;

    public static UntestedClassesCounter getInstance() {
        if (instance == null) {
            instance = new UntestedClassesCounter();
        }
        return instance;
    }

    public void createSummary(Context context) {
        if (totalCount > 0) {
            FileOutputStream outputStream = null;
            try {
                // The name carries only the current date, and MODE_PRIVATE replaces an existing
                // file, so a later summary on the same day overwrites an earlier one.
                String filename = "memory_leak_test_unused_" + new MyCalendar().toIsoDateString() + ".txt";
                outputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);

                StringBuilder resultString = new StringBuilder();
                HashSet<String> classes = classNames;
                int classCount = classes.size();
                // The header reports remaining against total, for example 3 of 40 after 37
                // removals; every line ends in CRLF.
                resultString.append("Ungeteste Fragment-Klassen: ").append(classCount).append(" von ")
                        .append(totalCount).append("\r\n");
                for (String className : classes) {
                    resultString.append(className).append("\r\n");
                }
                // getBytes without a charset uses the platform default encoding.
                outputStream.write(resultString.toString().getBytes());
            } catch (Exception e) {
                Log.e("UntestedClassesCounter", "Summary file could not be written", e);
            } finally {
                StreamUtils.closeStream(outputStream);
            }
        }
    }

    /**
     * Base types whose subclasses are counted as fragments.
     */
    private static final String fragment_class[] = {
            "de.talnolor.framework.TalnolorView",
            "androidx.fragment.app.Fragment",
            "android.app.Fragment"};

    public void prepareUsedClasses() {
        HashSet<String> classes = classNames;

        LinkedList<Class<?>> fragmentClasses = new LinkedList<Class<?>>();
        for (String className : fragment_class) {
            try {
                // A base type that cannot be loaded is silently left out, so only the available
                // ones are matched against.
                Class<?> classZ = Class.forName(className);
                fragmentClasses.add(classZ);
            } catch (Exception e) {
            }
        }

        InputStream in = null;
        InputStreamReader inR = null;
        BufferedReader buf = null;
        try {
            in = getClass().getClassLoader().getResourceAsStream("assets/allclasses/classes.txt");
            inR = new InputStreamReader(in);
            buf = new BufferedReader(inR);

            String line;
            while ((line = buf.readLine()) != null) {
                // The marker is exactly 24 characters long, ending in the descriptor's leading
                // 'L'. For example, "  Class descriptor  : 'Lde/x/Foo;'" yields "de/x/Foo", which
                // becomes "de.x.Foo" for Class.forName.
                int start = line.indexOf("  Class descriptor  : 'L");
                int end = line.lastIndexOf(";'");
                if (start >= 0 && end >= 0) {
                    String className = line.substring(start + 24, end).replace('/', '.');
                    try {
                        Class<?> classZ = Class.forName(className);

                        for (Class<?> fragmentClass : fragmentClasses) {
                            Class<?> curF = classZ;
                            // Checks the direct superclass of the class and of each of its
                            // ancestors, so strict subclasses are added but the base types
                            // themselves are not. Repeated matches collapse in the set.
                            while (curF != null) {
                                if (fragmentClass != null && fragmentClass.equals(curF.getSuperclass())) {
                                    classes.add(classZ.getCanonicalName());
                                    break;
                                }
                                curF = curF.getSuperclass();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            // Closed from outer to inner; closeStream skips nulls and swallows errors, so a failed
            // setup does not throw here.
            StreamUtils.closeStream(buf);
            StreamUtils.closeStream(inR);
            StreamUtils.closeStream(in);
        }
        // Stored even when the scan stopped early, so the total reflects whatever was found.
        totalCount = classNames.size();
    }

    public synchronized void removeTestedClass(Class<?> classZ) {
        classNames.remove(classZ.getCanonicalName());
    }

}
