// Build step run by Maven (initialize): rewrites libraries written for the pre-AndroidX support library to
// AndroidX, as the Android build's jetifier does for them.   usage: java -cp JETIFIER_JARS Jetify.java IN OUT [IN OUT ...]
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Turns the arguments into input-to-output file pairs, builds one jetifier Processor from the
 * default configuration, and transforms every pair in a single call.
 */
public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> files = new HashSet<>();
        // Arguments are taken two at a time; a trailing unpaired argument is ignored, and no
        // arguments at all yield an empty set.
        for (int i = 0; i + 1 < args.length; i += 2) {
            files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        processor.transform(files, true);
    }
}
