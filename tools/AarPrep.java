/*
 * Prepares AAR dependencies for a build whose resources go through the old aapt v1 rather than
 * aapt2. main runs the steps in order, and the only shared state is the opt map of command-line
 * options, which the helpers read through p. Work on each AAR is skipped while both of its stamps
 * match it. The supplement apk, merged assets, aapt output and R sources are rebuilt on every run,
 * because their directories are deleted first. The supplement must exist before the main aapt call
 * links against it, and that call's R.txt is the one value table that every library's R class is
 * written from. A failed aapt or javac run throws and stops the build.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Build helper run by Maven (exec-maven-plugin, JDK single-file source launch) in generate-sources.
 *
 *  1. unpacks every AAR that maven-dependency-plugin copied to --aars into --work/<name>/
 *  2. extracts each AAR's classes.jar and libs/*.jar into --classes (target/classes)
 *  3. patches AAR res for Debian's aapt v1 (API 29): <id name="x"/> becomes <item type="id" name="x"/>
 *  4. builds a tiny "android" supplement package holding every public attr of the SDK in
 *     --android-all that framework-res.apk lacks (e.g. android:lStar), at its real id
 *  5. merges assets: AAR assets, then --assets, then --compose-resources under
 *     composeResources/<--compose-package>/
 *  6. runs aapt once over app res + all AAR res: writes --apk (resources, assets, manifest)
 *     and R.txt; then writes an R class for each AAR package (symbols in the AAR's own R.txt,
 *     values from the final table) and compiles them into --classes. The app's R.java is its own.
 */
public class AarPrep {
    /**
     * Maps each option name, without its leading dashes, to its value; main fills it once, before
     * any helper reads it.
     */
    static Map<String, String> opt = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // Arguments come strictly in pairs, such as "--release 11", which stores release → 11. An
        // odd count throws ArrayIndexOutOfBoundsException on the last name, and a repeated name
        // keeps its last value.
        for (int i = 0; i < args.length; i += 2) opt.put(args[i].replaceFirst("^--", ""), args[i + 1]);
        long t0 = System.currentTimeMillis();
        Path aars = p("aars"), work = p("work"), classes = p("classes");
        Files.createDirectories(work);
        Files.createDirectories(classes);
        String aapt = opt.getOrDefault("aapt", "aapt");

        List<Path> aarFiles;
        try (Stream<Path> s = Files.list(aars)) {
            // Sorting gives the same library order on every run, and that order decides the
            // outcome when two libraries ship an asset at the same path: copyTree lets the later
            // one overwrite.
            aarFiles = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        List<Lib> libs = new ArrayList<>();
        for (Path aar : aarFiles) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = work.resolve(name);
            // one stamp beside the unpacked AAR, one in the class output: redo if either is gone or stale
            Path stamp = work.resolve(name + ".stamp");
            Path classStamp = classes.resolve("META-INF/aar-prep/" + name + ".stamp");
            // For example, a 2048-byte AAR last modified at millisecond 1000 gets the signature
            // "2048:1000".
            String sig = Files.size(aar) + ":" + Files.getLastModifiedTime(aar).toMillis();
            // The second stamp lives in the class output, so wiping that output forces
            // re-extraction even when the unpacked copy is still current.
            if (!Files.exists(stamp) || !Files.readString(stamp).equals(sig)
                    || !Files.exists(classStamp) || !Files.readString(classStamp).equals(sig)) {
                deleteTree(dir);
                unzip(aar, dir, null);
                patchRes(dir.resolve("res"));
                Path cj = dir.resolve("classes.jar");
                if (Files.exists(cj)) unzip(cj, classes, AarPrep::keepClassEntry);
                Path libsDir = dir.resolve("libs");
                if (Files.isDirectory(libsDir)) {
                    try (Stream<Path> s = Files.list(libsDir)) {
                        for (Path j : s.filter(f -> f.toString().endsWith(".jar")).collect(Collectors.toList()))
                            unzip(j, classes, AarPrep::keepClassEntry);
                    }
                }
                // The stamps are written only after every step above has succeeded. A failure
                // part-way leaves a missing or stale stamp, so that AAR is redone on the next run.
                Files.writeString(stamp, sig);
                Files.createDirectories(classStamp.getParent());
                Files.writeString(classStamp, sig);
            }
            Lib lib = new Lib();
            lib.name = name;
            lib.dir = dir;
            // The manifest is read on every run, even when unpacking was skipped, and an AAR
            // without AndroidManifest.xml throws NoSuchFileException. With no package attribute,
            // pkg stays null and the library gets no R class.
            String man = Files.readString(dir.resolve("AndroidManifest.xml"));
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(man);
            lib.pkg = m.find() ? m.group(1) : null;
            libs.add(lib);
        }

        // framework supplement
        Path fw = Paths.get(opt.get("framework"));
        Path sup = buildSupplement(aapt, fw, Paths.get(opt.get("android-all")), work.resolve("framework-supplement"));

        // merged assets
        Path assets = work.resolve("merged-assets");
        deleteTree(assets);
        Files.createDirectories(assets);
        // Later copies overwrite earlier ones, so an asset from --assets wins over an AAR asset at
        // the same path, while compose resources land in their own subfolder.
        for (Lib l : libs) copyTree(l.dir.resolve("assets"), assets);
        if (opt.containsKey("assets")) copyTree(p("assets"), assets);
        if (opt.containsKey("compose-resources"))
            copyTree(p("compose-resources"), assets.resolve("composeResources").resolve(opt.get("compose-package")));

        // aapt
        Path rdir = work.resolve("r");
        deleteTree(rdir);
        Files.createDirectories(rdir);
        // -f overwrites the apk. --auto-add-overlay lets a resource that only a later -S directory
        // defines be added rather than rejected.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay",
                "-M", opt.get("manifest"), "-I", fw.toString(), "-I", sup.toString(),
                "-A", assets.toString(), "-F", opt.get("apk"),
                // R.txt is only written together with an R.java (-m -J); that single file is not used
                "-m", "-J", rdir.toString(), "--output-text-symbols", rdir.toString()));
        // The app's res is added first because aapt gives precedence to the leftmost -S directory
        // that defines a resource. The AAR directories follow in sorted name order, each only if
        // it holds at least one file.
        if (opt.containsKey("res") && Files.isDirectory(p("res"))) { cmd.add("-S"); cmd.add(opt.get("res")); }
        for (Lib l : libs) {
            Path res = l.dir.resolve("res");
            if (Files.isDirectory(res) && hasFiles(res)) { cmd.add("-S"); cmd.add(res.toString()); }
        }
        run(cmd, true);

        // R classes
        Map<String, String[]> table = readRtxt(rdir.resolve("R.txt")); // key "type name" -> {javaType, value}
        Path src = work.resolve("r-src");
        deleteTree(src);
        // the app's own R.java (fixed ids) is part of its sources: no second one is written
        String appPkg = opt.get("package");
        // The set is seeded with the app's package, so no AAR sharing that package gets a second
        // R. The R-class count printed at the end includes the app's package.
        Set<String> done = new HashSet<>(Set.of(appPkg));
        int missing = 0;
        for (Lib l : libs) {
            Path rtxt = l.dir.resolve("R.txt");
            // A library is skipped when it has no package, when its R.txt is absent or empty, or
            // when an earlier library already wrote that package's R.
            if (l.pkg == null || !Files.exists(rtxt) || Files.size(rtxt) == 0 || !done.add(l.pkg)) continue;
            Set<String> keys = readRtxt(rtxt).keySet();
            // A symbol that the library lists but the final table lacks is only reported: writeR
            // leaves it out, and the build goes on.
            for (String k : keys) if (!table.containsKey(k)) { missing++; System.out.println("[aar-prep] " + l.pkg + ".R lacks " + k); }
            // With fin false, the fields are plain static rather than constants, so code that
            // reads them gets these classes' values at run time.
            writeR(src, l.pkg, table, keys, false);
        }
        compile(src, classes);
        System.out.printf("[aar-prep] %d AARs, %d R classes, %d missing symbols, %d ms%n",
                libs.size(), done.size(), missing, System.currentTimeMillis() - t0);
    }

    static class Lib { String name, pkg; Path dir; }

    /**
     * A missing option throws NullPointerException whose message names it, for example "--aars".
     */
    static Path p(String k) { return Paths.get(Objects.requireNonNull(opt.get(k), "--" + k)); }

    /**
     * Each jar's manifest and signature files (for example META-INF/CERT.RSA) are dropped, because
     * they would overwrite one another in the shared class directory. Other META-INF entries are
     * kept.
     */
    static boolean keepClassEntry(String n) {
        return !(n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)"));
    }

    static void unzip(Path zip, Path dest, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                String n = e.getName();
                if (keep != null && !keep.test(n)) continue;
                Path out = dest.resolve(n).normalize();
                // An entry whose normalised path leaves dest, such as "../x", aborts the whole
                // unzip with an IOException.
                if (!out.startsWith(dest)) throw new IOException("bad entry " + n);
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** aapt v1 does not know the <id name=".."/> shorthand that aapt2-built AARs contain. */
    static void patchRes(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        // Only a self-closing tag whose single attribute is name matches. An id tag with other
        // attributes or a body is left unchanged.
        Pattern id = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String t = Files.readString(f, StandardCharsets.UTF_8);
                String t2 = id.matcher(t).replaceAll("<item name=\"$1\" type=\"id\"/>");
                // Only files that changed are rewritten, which keeps the modification times of the
                // others.
                if (!t2.equals(t)) Files.writeString(f, t2, StandardCharsets.UTF_8);
            }
        }
    }

    /** An "android" package (id 0x01) with the attrs that the SDK has and framework-res.apk lacks, at their SDK ids. */
    static Path buildSupplement(String aapt, Path fw, Path androidAll, Path dir) throws Exception {
        Path apk = dir.resolve("android-supplement.apk");
        // The apk is reused while it is newer than the android-all jar; only that jar's time is
        // compared.
        if (Files.exists(apk) && Files.getLastModifiedTime(apk).toMillis() > Files.getLastModifiedTime(androidAll).toMillis()) return apk;
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        Set<String> known = new HashSet<>();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_.]+):");
        for (String line : run(List.of(aapt, "dump", "resources", fw.toString()), false).split("\n")) {
            Matcher m = spec.matcher(line);
            if (m.find()) known.add(m.group(1));
        }
        StringBuilder x = new StringBuilder("<resources>\n");
        int n = 0;
        // The null parent makes android.R$attr load from the android-all jar alone, not from any
        // android classes on this tool's own class path.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            Class<?> attr = Class.forName("android.R$attr", false, cl);
            for (Field f : attr.getFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class || known.contains(f.getName())) continue;
                // For example, an id of 0x01010001 shifted by 16 gives 0x0101 and is kept, while
                // 0x01050003 gives 0x0105 and is skipped.
                if ((f.getInt(null) >>> 16) != 0x0101) continue; // attrs that later SDKs put in other type ids cannot sit beside API 29's attr type
                x.append(String.format("  <attr name=\"%s\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n" +
                        "  <public type=\"attr\" name=\"%s\" id=\"0x%08x\"/>\n", f.getName(), f.getName(), f.getInt(null)));
                n++;
            }
        }
        x.append("</resources>\n");
        Files.writeString(dir.resolve("res/values/attrs.xml"), x.toString());
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        // -x builds non-application ids (package 0x01 instead of 0x7f), which the public ids above
        // need.
        run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()), true);
        System.out.println("[aar-prep] framework supplement: " + n + " attrs newer than " + fw.getFileName());
        return apk;
    }

    static Map<String, String[]> readRtxt(Path f) throws IOException {
        Map<String, String[]> m = new LinkedHashMap<>();
        for (String line : Files.readAllLines(f)) {
            if (line.isBlank()) continue;
            // The limit of 4 keeps an array value whole. For example, "int[] styleable Foo {
            // 0x7f010000, 0x7f010001 }" gives the key "styleable Foo" and the value "{ 0x7f010000,
            // 0x7f010001 }". A line with fewer than four fields throws.
            String[] p = line.split(" ", 4); // int|int[] type name value
            m.put(p[1] + " " + p[2], new String[]{p[0], p[3]});
        }
        return m;
    }

    static void writeR(Path srcRoot, String pkg, Map<String, String[]> table, Set<String> keys, boolean fin) throws IOException {
        Map<String, StringBuilder> byType = new TreeMap<>();
        for (String k : keys) {
            String[] v = table.get(k);
            if (v == null) continue;
            String[] tn = k.split(" ");
            byType.computeIfAbsent(tn[0], t -> new StringBuilder())
                  .append("    public static ").append(fin ? "final " : "").append(v[0]).append(' ').append(tn[1])
                  .append(" = ").append(v[0].equals("int[]") ? "new int[]" + v[1] : v[1]).append(";\n");
        }
        StringBuilder s = new StringBuilder("package " + pkg + ";\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : byType.entrySet())
            s.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        s.append("}\n");
        Path out = srcRoot.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, s.toString());
    }

    static void compile(Path src, Path classes) throws IOException {
        List<File> files;
        try (Stream<Path> s = Files.walk(src)) {
            files = s.filter(f -> f.toString().endsWith(".java")).map(Path::toFile).collect(Collectors.toList());
        }
        JavaCompiler jc = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = jc.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            boolean ok = jc.getTask(null, fm, null, List.of("--release", opt.getOrDefault("release", "17"),
                    "-nowarn", "-d", classes.toString()), null, fm.getJavaFileObjectsFromFiles(files)).call();
            if (!ok) throw new IllegalStateException("R compilation failed");
        }
    }

    static String run(List<String> cmd, boolean echo) throws Exception {
        Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // All of the output is read before waitFor, so a process that fills the pipe cannot block
        // while this thread waits on it. stderr is merged into the same stream.
        String out = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = pr.waitFor();
        if (echo) {
            for (String line : out.split("\n"))
                if (!line.isBlank() && !line.contains("ResourceType W")) System.out.println("[aapt] " + line);
        }
        if (rc != 0) throw new IllegalStateException("command failed (" + rc + "): " + String.join(" ", cmd) + "\n" + out);
        return out;
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.collect(Collectors.toList())) {
                // Files.walk yields each directory before its contents, starting with from itself
                // (relative path empty, so to itself), so every target folder exists before a file
                // is copied into it.
                Path t = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(t);
                else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        // Files are deleted as they are visited and each directory only after its contents, so
        // every directory is empty when deleted. Links are not followed, so a symbolic link is
        // removed itself and its target is left alone.
        Files.walkFileTree(d, new SimpleFileVisitor<>() {
            public FileVisitResult visitFile(Path f, BasicFileAttributes a) throws IOException { Files.delete(f); return FileVisitResult.CONTINUE; }
            public FileVisitResult postVisitDirectory(Path x, IOException e) throws IOException { Files.delete(x); return FileVisitResult.CONTINUE; }
        });
    }
}
