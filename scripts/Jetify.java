// Runs Jetifier (jetifier-processor, as the Android build does for an AndroidX project) over
// libraries written against the old support library: their support-library names, in code and in
// string constants, become the AndroidX names the app's code uses.
// usage: java -cp <jetifier-processor and its dependencies> scripts/Jetify.java IN OUT [IN OUT ...]
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> files = new LinkedHashSet<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        // the standard mapping; not reversed, not rewriting the support library itself, unknown
        // support types mapped by package, no ambiguous packages, signatures kept, no data binding;
        // entries keep their times
        Processor processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        // copies a library unchanged when it has nothing to rewrite, so OUT always exists
        processor.transform2(files, true, false);
    }
}
