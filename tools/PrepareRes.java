/*
 * Build step that Maven runs before compiling (exec-maven-plugin, phase generate-sources), JDK only.
 * Usage: java tools/PrepareRes.java <project dir> <android-all jar>
 *
 * 1. Unpacks the library AARs that maven-dependency-plugin copied to target/aar-files/{main,test}.
 * 2. Rewrites the libraries' res/ XML where Debian's aapt v1 can't read it (each rewrite says why).
 * 3. Builds target/res-build/android-extra.apk: the android attrs and colours that the API-29
 *    framework-res.apk lacks, at their real ids read from android-all, so library resources that
 *    use them (android:lStar, @android:color/system_*) link.
 * 4. Links the app's and the libraries' resources with aapt into R.java files for the app's and
 *    each library's package (target/generated-sources/r) and target/res-build/resources.ap_.
 * 5. Puts the AARs' classes on the class paths (target/classes, target/test-classes) and writes
 *    Robolectric's test_config.properties, which points it at the manifest and resources.ap_.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class PrepareRes {
    /**
     * Debian's aapt v1. Every link, every resource dump and the android-extra build go through
     * this one binary.
     */
    static final String AAPT = "/usr/bin/aapt";
    /**
     * The API-29 framework resources, given to aapt with -I. buildAndroidExtra also dumps them to
     * learn which android attrs and colours already exist.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    /**
     * args[0] is the project folder and args[1] the android-all jar. The steps must keep this
     * order: rewriting needs the unpacked AARs, linking needs the rewritten res folders and
     * android-extra.apk, and the test config names the resources.ap_ that linking writes.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath(), target = base.resolve("target");
        Path aarDir = target.resolve("aar"), build = target.resolve("res-build");
        // When resources.ap_ is current, the run returns before touching anything, so the classes
        // and test config from the last run stay as they are.
        if (upToDate(base, build.resolve("resources.ap_"))) return;
        // Both folders are wiped so that the rewrites start from freshly unpacked library files,
        // and no library dropped from the build leaves resources behind.
        deleteTree(aarDir);
        deleteTree(build);
        Files.createDirectories(build);
        Files.createDirectories(target.resolve("tmp"));

        // Main and test AARs unpack side by side into the same aar folder. Only main ones give
        // resources; test ones give only classes.
        Map<String, Path> main = unpackAll(target.resolve("aar-files/main"), aarDir);
        Map<String, Path> test = unpackAll(target.resolve("aar-files/test"), aarDir);

        List<Path> resDirs = new ArrayList<>();
        for (String name : dependentsFirst(main, target.resolve("aar-files/main"))) {
            Path res = main.get(name).resolve("res");
            if (Files.isDirectory(res)) resDirs.add(res);
        }
        rewriteLibraryResources(resDirs);
        Path extra = buildAndroidExtra(build, args[1]);

        // -m writes R.java into package folders under -J. --auto-add-overlay lets a later -S
        // folder add resources that earlier ones lack. The app's own res comes first, so it wins
        // over a library defining the same name.
        List<String> cmd = new ArrayList<>(List.of(AAPT, "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK, "-I", extra.toString(),
                "-J", target.resolve("generated-sources/r").toString(), "-F", build.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        for (Path res : resDirs) cmd.addAll(List.of("-S", res.toString()));
        List<String> packages = new ArrayList<>();
        // Only a library whose R.txt has content gets an R class in its own package, taken from
        // its manifest.
        for (Path lib : main.values()) {
            Path rtxt = lib.resolve("R.txt");
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) packages.add(manifestPackage(lib));
        }
        cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        Files.createDirectories(target.resolve("generated-sources/r"));
        run(cmd);

        // Classes are copied only after aapt has succeeded. Main libraries go to target/classes
        // and test-only ones to target/test-classes.
        for (Path lib : main.values()) unpackClasses(lib, target.resolve("classes"));
        for (Path lib : test.values()) unpackClasses(lib, target.resolve("test-classes"));
        // Robolectric looks for com/android/tools/test_config.properties on the test class path,
        // which is why this file goes under test-classes.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + build.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_custom_package=com.first.puc\n");
    }

    /** Nothing to redo when resources.ap_ is newer than the resources, manifest, pom.xml and this file. */
    static boolean upToDate(Path base, Path apk) throws IOException {
        if (!Files.exists(apk)) return false;
        long built = Files.getLastModifiedTime(apk).toMillis();
        List<Path> inputs = new ArrayList<>(List.of(base.resolve("src/main/AndroidManifest.xml"), base.resolve("pom.xml"),
                base.resolve("tools/PrepareRes.java")));
        for (String dir : List.of("src/main/res", "src/main/assets")) {
            if (!Files.isDirectory(base.resolve(dir))) continue;
            try (Stream<Path> files = Files.walk(base.resolve(dir))) {
                files.forEach(inputs::add);
            }
        }
        for (Path f : inputs) if (Files.getLastModifiedTime(f).toMillis() > built) return false;
        return true;
    }

    /** Unzips each AAR of a folder into aar/<file name>; the key is the file name without ".aar". */
    static Map<String, Path> unpackAll(Path from, Path to) throws IOException {
        Map<String, Path> libs = new TreeMap<>();
        if (!Files.isDirectory(from)) return libs;
        try (Stream<Path> files = Files.list(from)) {
            for (Path aar : files.filter(f -> f.toString().endsWith(".aar")).sorted().toList()) {
                String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
                Path dir = to.resolve(name);
                unzip(aar, dir, e -> true);
                libs.put(name, dir);
            }
        }
        return libs;
    }

    /**
     * Orders the libraries so that each one comes before the libraries it depends on (read from
     * the POMs copied beside the AARs): aapt takes the first match of a resource, left to right.
     */
    static List<String> dependentsFirst(Map<String, Path> libs, Path poms) throws IOException {
        Map<String, String> byArtifact = new HashMap<>();
        for (String name : libs.keySet()) {
            String artifact = artifactOf(name);
            byArtifact.put(artifact, name);
            byArtifact.putIfAbsent(artifact.replaceFirst("-(android|jvm)$", ""), name);
        }
        // Dependencies that are not among the unpacked AARs are dropped. A library with no POM
        // beside it depends on nothing.
        Pattern dep = Pattern.compile("<dependency>.*?<artifactId>(.*?)</artifactId>.*?</dependency>", Pattern.DOTALL);
        Map<String, List<String>> edges = new HashMap<>();
        for (String name : libs.keySet()) {
            List<String> deps = new ArrayList<>();
            Path pom = poms.resolve(name + ".pom");
            if (Files.exists(pom)) {
                Matcher m = dep.matcher(Files.readString(pom));
                while (m.find()) if (byArtifact.containsKey(m.group(1))) deps.add(byArtifact.get(m.group(1)));
            }
            edges.put(name, deps);
        }
        // visit adds a library only after its dependencies, so reversing puts dependents first.
        // Example: with appcompat depending on core, visit gives [core, appcompat] and the result
        // is [appcompat, core].
        List<String> order = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (String name : libs.keySet()) visit(name, edges, seen, order);
        Collections.reverse(order);
        return order;
    }

    /**
     * seen stops the walk at a library already placed, so a dependency cycle cannot recurse
     * forever and each name appears once.
     */
    static void visit(String name, Map<String, List<String>> edges, Set<String> seen, List<String> order) {
        if (!seen.add(name)) return;
        for (String d : edges.get(name)) visit(d, edges, seen, order);
        order.add(name);
    }

    /** "androidx.core.core-1.19.1" gives "core": the file names are group.artifact-version. */
    static String artifactOf(String name) {
        // The version is a "-" plus digit running to the end, with one optional suffix. Example:
        // "androidx.lifecycle.lifecycle-runtime-2.6.0-beta01" loses "-2.6.0-beta01", then
        // everything up to the last dot, giving "lifecycle-runtime".
        String noVersion = name.replaceFirst("-\\d[^-]*(-[a-z0-9]+)?$", "");
        return noVersion.substring(noVersion.lastIndexOf('.') + 1);
    }

    static String manifestPackage(Path lib) throws IOException {
        // The first package attribute in the manifest is taken. A manifest without one stops the
        // build with an IOException.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(lib.resolve("AndroidManifest.xml")));
        if (!m.find()) throw new IOException("no package in " + lib);
        return m.group(1);
    }

    /** The rewrites that aapt v1 needs on library resources; the libraries' own copies stay untouched. */
    static void rewriteLibraryResources(List<Path> resDirs) throws IOException {
        List<Path> xmlFiles = new ArrayList<>();
        for (Path res : resDirs) {
            try (Stream<Path> files = Files.walk(res)) {
                files.filter(f -> f.toString().endsWith(".xml")).forEach(xmlFiles::add);
            }
        }
        // aapt v1 knows no <macro>: each macro's value (all are ?attr/...) is put where @macro/ names it.
        Map<String, String> macros = new HashMap<>();
        // Macros from every library are gathered before any file is rewritten, so a reference may
        // use a macro defined in another library or in a later file.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        for (Path f : xmlFiles) {
            if (!isValues(f)) continue;
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        Pattern macroRef = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        // Matches a whole <attr> start tag naming an android: attr. Example: <attr
        // name="android:textColor" format="color"/> loses its format and becomes <attr
        // name="android:textColor"/>.
        Pattern androidAttr = Pattern.compile("<attr [^>]*name=\"android:[^\"]*\"[^>]*>");
        for (Path f : xmlFiles) {
            String text = Files.readString(f), before = text;
            // quoteReplacement keeps any $ or \ in a macro value literal, instead of reading it as
            // a group reference.
            text = macroRef.matcher(text).replaceAll(r -> Matcher.quoteReplacement(macros.get(r.group(1))));
            // Values folders get the tag rewrites. Other XML only has "@id/ turned into "@+id/:
            // android:layout_below="@id/title" becomes "@+id/title", which declares the id if no
            // earlier line did. A <dimen> holding 50% becomes an item of type dimen with format
            // fraction.
            if (isValues(f)) {
                // The macro definitions themselves, with their trailing whitespace, are removed
                // once their values have been substituted.
                text = macro.matcher(text).replaceAll("");
                // "Found tag id where item is expected".
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // A format on an android: attr reads as a second definition of it.
                text = androidAttr.matcher(text).replaceAll(r -> Matcher.quoteReplacement(r.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
                // "Fraction types not allowed" in <dimen>.
                text = text.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            } else {
                // Forward references to ids declared later in the same file.
                text = text.replace("\"@id/", "\"@+id/");
            }
            // Only files that some rewrite changed are written back.
            if (!text.equals(before)) Files.writeString(f, text);
        }
    }

    /**
     * Any folder whose name starts with values counts, so qualified ones such as values-v21 or
     * values-night get the values rewrites too.
     */
    static boolean isValues(Path f) {
        return f.getParent().getFileName().toString().startsWith("values");
    }

    /** A second "android" package holding the attrs and colours newer than API 29, at their real ids. */
    static Path buildAndroidExtra(Path build, String androidAll) throws Exception {
        // known collects "attr/name" and "color/name" for each attr and colour that
        // framework-res.apk already defines, as aapt's dump lists them.
        Set<String> known = new HashSet<>();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:(attr|color)/(\\w+)");
        Matcher m = spec.matcher(output(List.of(AAPT, "dump", "resources", FRAMEWORK)));
        while (m.find()) known.add(m.group(1) + "/" + m.group(2));
        StringBuilder values = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
        // With a null parent loader, android.R comes only from the android-all jar, not from this
        // tool's own class path.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {Paths.get(androidAll).toUri().toURL()}, null)) {
            for (String type : List.of("attr", "color")) {
                // Only ids whose upper 16 bits equal prefix are taken. Example: an id 0x0101xxxx
                // shifted right by 16 gives 0x0101 and counts as an attr; other ids in the class
                // are skipped.
                int prefix = type.equals("attr") ? 0x0101 : 0x0106;
                for (Field field : loader.loadClass("android.R$" + type).getFields()) {
                    int id = field.getInt(null);
                    if (id >>> 16 != prefix || known.contains(type + "/" + field.getName())) continue;
                    // Attrs get no format except lStar, declared as float. Every colour gets the
                    // same opaque black value.
                    values.append(type.equals("attr")
                            ? "  <attr name=\"" + field.getName() + "\"" + (field.getName().equals("lStar") ? " format=\"float\"" : "") + "/>\n"
                            : "  <color name=\"" + field.getName() + "\">#ff000000</color>\n");
                    // public.xml pins each name to the id read from android-all, printed as eight
                    // hex digits, so resources linked against this apk get those ids.
                    pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, field.getName(), id));
                }
            }
        }
        // A minimal package named android with no code. The -x flag below makes aapt give it the
        // framework's package id rather than an app one.
        Path fx = build.resolve("android-extra");
        Files.createDirectories(fx.resolve("res/values"));
        Files.writeString(fx.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n");
        Files.writeString(fx.resolve("res/values/values.xml"), values + "</resources>\n");
        Files.writeString(fx.resolve("res/values/public.xml"), pub + "</resources>\n");
        Path apk = build.resolve("android-extra.apk");
        run(List.of(AAPT, "package", "-f", "-x", "-M", fx.resolve("AndroidManifest.xml").toString(),
                "-S", fx.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    static void unpackClasses(Path lib, Path to) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(lib.resolve("classes.jar"))) jars.add(lib.resolve("classes.jar"));
        if (Files.isDirectory(lib.resolve("libs"))) {
            try (Stream<Path> files = Files.list(lib.resolve("libs"))) {
                files.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        // module-info.class is skipped, so no jar's module descriptor lands in the class folder
        // that all libraries share.
        for (Path jar : jars) unzip(jar, to, e -> !e.endsWith("module-info.class"));
    }

    static void unzip(Path zip, Path to, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Entries whose normalized path falls outside to, such as ../x, are skipped, and
                // so are entries that keep rejects.
                Path out = to.resolve(e.getName()).normalize();
                if (!out.startsWith(to) || !keep.test(e.getName())) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    // Parent folders are made here too, since a zip need not list a folder entry
                    // before the files in it.
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Runs aapt, leaving out its known warnings about the ids that android-extra.apk adds. */
    static void run(List<String> cmd) throws Exception {
        // stderr is merged into stdout so the filter also sees aapt's warnings. The output is read
        // to its end before waitFor, so a full pipe cannot stall the process.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        try (BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            out.lines().filter(l -> !l.contains("ResourceType W") && !l.contains("Package not found for resource #01"))
                    .forEach(System.out::println);
        }
        // A non-zero exit fails the build and names only the program and its subcommand, e.g.
        // "failed: /usr/bin/aapt package".
        if (p.waitFor() != 0) throw new IOException("failed: " + String.join(" ", cmd.subList(0, 2)));
    }

    static String output(List<String> cmd) throws Exception {
        // Unlike run, this returns all output, stderr included and unfiltered, and names the whole
        // command on failure.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String text = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IOException("failed: " + String.join(" ", cmd));
        return text;
    }

    /**
     * A missing folder is nothing to do. Paths are deleted in reverse sorted order, so a/b goes
     * before its folder a.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path f : files.sorted(Comparator.reverseOrder()).toList()) Files.delete(f);
        }
    }
}
