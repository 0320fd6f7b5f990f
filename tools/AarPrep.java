import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Single-file build helper (run with `java tools/AarPrep.java ...`, no compilation step).
 *
 *  unpack <aars.txt> <localRepo> <outDir> <classesDir>
 *      For each g:a:v[:pkg] line of aars.txt (dependents first): unzip the AAR from the local Maven
 *      repository into outDir/<g>.<a>/, make its res/ digestible for aapt v1, and extract classes.jar
 *      and libs/*.jar into classesDir. Writes outDir/res-dirs.txt and outDir/packages.txt.
 *
 *  filter <sources-left-out.txt> <srcDir> <outDir> [stubDir]
 *      Copies srcDir to outDir, less the files that match an Ant pattern of the list ('#' lines are comments),
 *      then the stand-ins of stubDir, if it exists.
 *
 *  aapt <aapt> <frameworkApk> <manifest> <appRes> <depsOutDir> <genDir> <apkOut> [extra aapt args...]
 *      Runs aapt v1 over the app res + every AAR res (overlay order) and writes R.java files for the
 *      app package and every library package.
 */
public class AarPrep {
  /**
   * The first argument names the step and the rest are read by position; any other step name
   * throws IllegalArgumentException carrying that name.
   */
  public static void main(String[] a) throws Exception {
    switch (a[0]) {
      case "unpack" -> unpack(Path.of(a[1]), Path.of(a[2]), Path.of(a[3]), Path.of(a[4]));
      case "aapt" -> aapt(a);
      case "fwapk" -> fwapk(Path.of(a[1]), Path.of(a[2]));
      case "testconfig" -> testconfig(a);
      case "filter" -> filter(Path.of(a[1]), Path.of(a[2]), Path.of(a[3]), a.length > 4 ? Path.of(a[4]) : null);
      default -> throw new IllegalArgumentException(a[0]);
    }
  }

  /**
   * A line com.example:lib:1.0 reads repo/com/example/lib/1.0/lib-1.0.aar and unpacks it to
   * out/com.example.lib/; a line with fewer than three fields throws.
   */
  static void unpack(Path list, Path repo, Path out, Path classes) throws IOException {
    Files.createDirectories(out);
    Files.createDirectories(classes);
    List<String> resDirs = new ArrayList<>(), pkgs = new ArrayList<>();
    // Shared by every AAR of the list: the first jar to supply a .class entry wins and later
    // copies are dropped, so list order decides which copy is kept.
    Set<String> seenClasses = new HashSet<>();
    for (String line : Files.readAllLines(list)) {
      line = line.strip();
      if (line.isEmpty() || line.startsWith("#")) continue;
      String[] c = line.split(":");
      String g = c[0], art = c[1], v = c[2];
      Path aar = repo.resolve(g.replace('.', '/')).resolve(art).resolve(v).resolve(art + "-" + v + ".aar");
      Path dir = out.resolve(g + "." + art);
      // Clearing first keeps files from an earlier unpack from lingering beside the fresh ones.
      deleteTree(dir);
      unzip(Files.newInputStream(aar), dir, n -> true);
      Path res = dir.resolve("res");
      if (Files.isDirectory(res) && hasFiles(res)) {
        sanitizeRes(res);
        resDirs.add(res.toAbsolutePath().toString());
      }
      // An AAR without AndroidManifest.xml makes readString throw. A fourth field wins over the
      // manifest package; with neither, no package is added.
      String man = Files.readString(dir.resolve("AndroidManifest.xml"));
      Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(man);
      if (c.length > 3) pkgs.add(c[3]);
      else if (m.find()) pkgs.add(m.group(1));
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      if (Files.isDirectory(dir.resolve("libs")))
        try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
      // In META-INF only services/ files survive; .kotlin_module and .version files are kept
      // wherever they are. seenClasses.add sits last in the && so it records only entries that
      // passed the first test.
      for (Path j : jars)
        unzip(Files.newInputStream(j), classes, n -> (!n.startsWith("META-INF/") || n.startsWith("META-INF/services/")
            || n.endsWith(".kotlin_module") || n.endsWith(".version")) && (!n.endsWith(".class") || seenClasses.add(n)));
    }
    // Absolute paths let the aapt step use them from any working folder.
    Files.write(out.resolve("res-dirs.txt"), resDirs);
    Files.write(out.resolve("packages.txt"), pkgs);
    System.out.println("AarPrep: " + pkgs.size() + " AARs, " + resDirs.size() + " with res");
  }

  static boolean hasFiles(Path d) throws IOException {
    try (Stream<Path> s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); }
  }

  // ---- resource fixes so that aapt v1 (Android 10) accepts resources made by aapt2 ----
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  /**
   * Matches a dimen whose body is only a number such as 1.5 or -0.25; 16dp matches neither this
   * nor the fraction pattern and stays a dimen.
   */
  static final Pattern FLOAT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+)\\s*</dimen>");
  /**
   * Needs a % sign, with an optional p: 50% and 10%p match, 0.5 does not.
   */
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
  static final Pattern MACRO = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
  static final Pattern ATTR_IN_STYLEABLE = Pattern.compile("\\s*<attr\\s+[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);

  /**
   * Works in two phases: each values file is rewritten alone, then ids and macros gathered from
   * the whole res tree are applied, so a macro defined in one file is expanded in every XML. The
   * file list is taken before aarprep_ids.xml is written, so that file is never scanned.
   */
  static void sanitizeRes(Path res) throws IOException {
    List<Path> xmls;
    try (Stream<Path> s = Files.walk(res)) { xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
    Map<String, String> macros = new HashMap<>();
    for (Path p : xmls) {
      if (!p.getParent().getFileName().toString().startsWith("values")) continue;
      String t = Files.readString(p), o = t;
      Matcher m = MACRO.matcher(t);
      while (m.find()) macros.put(m.group(1), m.group(2).strip());
      t = MACRO.matcher(t).replaceAll("");
      t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
      // aapt v1: "Fraction types not allowed" in <dimen>; say it is a fraction item instead
      t = FRACTION_DIMEN.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
      t = FLOAT_DIMEN.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"float\">$2</item>");
      t = dedupeStyleables(t);
      // Only changed files are written back.
      if (!t.equals(o)) Files.writeString(p, t);
    }
    // aapt2 lets a file refer to @id/x that only another file creates with @+id/x; aapt v1 does not:
    // declare every @+id of this library in a values file.
    Set<String> ids = new TreeSet<>();
    Pattern plusId = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
    for (Path p : xmls) {
      if (p.getParent().getFileName().toString().startsWith("values")) continue;
      Matcher m = plusId.matcher(Files.readString(p));
      while (m.find()) ids.add(m.group(1));
    }
    // The TreeSet sorts and dedupes, so an id created in three layouts is declared once and the
    // file is the same on every run.
    if (!ids.isEmpty()) {
      Files.createDirectories(res.resolve("values"));
      Files.writeString(res.resolve("values/aarprep_ids.xml"), "<resources>\n"
          + ids.stream().map(i -> "  <item type=\"id\" name=\"" + i + "\"/>\n").collect(Collectors.joining()) + "</resources>\n");
    }
    if (!macros.isEmpty()) {
      Pattern ref = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
      for (Path p : xmls) {
        String t = Files.readString(p);
        if (!t.contains("@macro/")) continue;
        // Up to five passes expand macros that refer to macros; an unknown name is put back
        // unchanged, so the pass limit is what ends the loop then.
        for (int i = 0; i < 5 && t.contains("@macro/"); i++)
          t = ref.matcher(t).replaceAll(mr -> Matcher.quoteReplacement(macros.getOrDefault(mr.group(1), mr.group(0))));
        Files.writeString(p, t);
      }
    }
  }

  /**
   * Rebuilds each declare-styleable from its opening tag, filtered body and closing tag; within
   * one styleable only the first attr of a name is kept, e.g. two attr lines named x collapse to
   * one. The seen set is per styleable, so one attr in two styleables stays in both.
   */
  static String dedupeStyleables(String t) {
    Matcher m = STYLEABLE.matcher(t);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      Set<String> seen = new HashSet<>();
      Matcher am = ATTR_IN_STYLEABLE.matcher(m.group(2));
      StringBuilder body = new StringBuilder();
      while (am.find()) {
        String attr = am.group(0);
        // aapt v1 rejects a format on a reference to a framework attr ("already been defined")
        if (am.group(1).startsWith("android:")) attr = attr.replaceFirst("\\sformat=\"[^\"]*\"", "");
        // quoteReplacement keeps $ and backslashes literal; a duplicate is replaced by nothing.
        am.appendReplacement(body, seen.add(am.group(1)) ? Matcher.quoteReplacement(attr) : "");
      }
      am.appendTail(body);
      m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  // ---- aapt ----
  static void aapt(String[] a) throws Exception {
    String aapt = a[1], fw = a[2], manifest = a[3], appRes = a[4];
    Path deps = Path.of(a[5]), gen = Path.of(a[6]), apk = Path.of(a[7]).toAbsolutePath();
    Files.createDirectories(gen);
    Files.createDirectories(apk.getParent());
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest, "-I", fw, "-J", gen.toString(), "-F", apk.toString()));
    List<String> pkgs = new ArrayList<>();
    for (int i = 8; i < a.length; i++)
      if (a[i].startsWith("--app-packages=")) pkgs.addAll(List.of(a[i].substring(15).split("[:,\\s]+")));
      else cmd.add(a[i]);
    Set<String> navNames = new TreeSet<>();
    if (Files.isDirectory(Path.of(appRes))) {
      // App res are never edited in place: only this copy, with navigation folders renamed, is
      // sanitized, and it is passed to aapt ahead of the library folders.
      Path copy = apk.getParent().resolve("app-res");
      copyAppRes(Path.of(appRes), copy, navNames);
      sanitizeRes(copy);
      cmd.add("-S"); cmd.add(copy.toString());
    }
    for (String d : Files.readAllLines(deps.resolve("res-dirs.txt"))) { cmd.add("-S"); cmd.add(d); }
    // Counts the leading app packages, since library packages are appended to the same list and
    // only app ones get the navigation class.
    int appPkgs = pkgs.size();
    pkgs.addAll(Files.readAllLines(deps.resolve("packages.txt")));
    cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs));
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    // A non-zero exit stops before any R.java is touched.
    if (rc != 0) throw new RuntimeException("aapt failed: " + rc);
    if (!navNames.isEmpty()) addNavigationClass(gen, manifest, pkgs.subList(0, appPkgs), navNames);
  }

  /** aapt v1 has no "navigation" resource type: compile res/navigation* as res/xml* and give the app packages' R a navigation class. */
  static void copyAppRes(Path src, Path dst, Set<String> navNames) throws IOException {
    deleteTree(dst);
    try (Stream<Path> s = Files.walk(src)) {
      for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
        Path rel = src.relativize(p);
        String dir = rel.getName(0).toString();
        if (dir.equals("navigation") || dir.startsWith("navigation-")) {
          // main_graph.xml in navigation and navigation-v21 adds main_graph once; the folder
          // becomes xml or xml-v21, keeping its qualifier.
          navNames.add(rel.getFileName().toString().replaceFirst("\\.xml$", ""));
          dir = "xml" + dir.substring("navigation".length());
        }
        Path out = dst.resolve(dir).resolve(rel.subpath(1, rel.getNameCount()).toString());
        Files.createDirectories(out.getParent());
        // @navigation/ is rewritten to @xml/ in every XML file, not only navigation ones; other
        // files are copied as bytes.
        if (p.toString().endsWith(".xml")) Files.writeString(out, Files.readString(p).replace("@navigation/", "@xml/"));
        else Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void addNavigationClass(Path gen, String manifest, List<String> appPkgs, Set<String> navNames) throws IOException {
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(Path.of(manifest)));
    if (m.find()) addNavigationClass(gen.resolve(m.group(1).replace('.', '/')).resolve("R.java"), navNames);
    for (String pkg : appPkgs) addNavigationClass(gen.resolve(pkg.replace('.', '/')).resolve("R.java"), navNames);
  }

  static void addNavigationClass(Path r, Set<String> navNames) throws IOException {
    if (!Files.exists(r)) return;
    String t = Files.readString(r);
    if (t.contains("public static final class navigation {")) return; // aapt left R.java as it was: added already
    StringBuilder nav = new StringBuilder("    public static final class navigation {\n");
    // Each constant aliases the xml one, so R.navigation.main_graph equals R.xml.main_graph.
    for (String n : navNames) nav.append("        public static final int ").append(n).append(" = xml.").append(n).append(";\n");
    nav.append("    }\n");
    // Inserted before the last closing brace, which ends the outer R class.
    int end = t.lastIndexOf('}');
    Files.writeString(r, t.substring(0, end) + nav + t.substring(end));
  }

  /** Copy resources.arsc + AndroidManifest.xml out of an android-all jar into a small apk for aapt -I. */
  static void fwapk(Path jar, Path apk) throws IOException {
    // An apk newer than the jar means nothing to do.
    if (Files.exists(apk) && Files.getLastModifiedTime(apk).compareTo(Files.getLastModifiedTime(jar)) > 0) return;
    Files.createDirectories(apk.getParent());
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)));
         ZipOutputStream o = new ZipOutputStream(Files.newOutputStream(apk))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        if (!e.getName().equals("resources.arsc") && !e.getName().equals("AndroidManifest.xml")) continue;
        byte[] b = z.readAllBytes();
        ZipEntry n = new ZipEntry(e.getName());
        // ZipOutputStream needs size, compressed size and CRC before putNextEntry for a STORED
        // entry, or it throws.
        n.setMethod(ZipEntry.STORED); n.setSize(b.length); n.setCompressedSize(b.length);
        CRC32 crc = new CRC32(); crc.update(b); n.setCrc(crc.getValue());
        o.putNextEntry(n); o.write(b); o.closeEntry();
      }
    }
  }

  /** testconfig <out.properties> key=value... : what Robolectric reads from com/android/tools/test_config.properties */
  static void testconfig(String[] a) throws IOException {
    Path out = Path.of(a[1]);
    Files.createDirectories(out.getParent());
    Properties p = new Properties();
    // Split at the first '=', so a value may contain '='; an argument with no '=' makes substring
    // throw.
    for (int i = 2; i < a.length; i++) { int k = a[i].indexOf('='); p.setProperty(a[i].substring(0, k), a[i].substring(k + 1)); }
    try (Writer w = Files.newBufferedWriter(out)) { p.store(w, "generated by AarPrep"); }
  }

  /** Ant pattern -> regex: ** any folders, * and ? within one name, a trailing / means everything below. */
  static Pattern antPattern(String ant) {
    if (ant.endsWith("/")) ant += "**";
    StringBuilder r = new StringBuilder();
    for (int i = 0; i < ant.length(); i++) {
      char c = ant.charAt(i);
      if (ant.startsWith("**/", i)) { r.append("(?:.*/)?"); i += 2; }
      else if (ant.startsWith("**", i)) { r.append(".*"); i++; }
      else if (c == '*') r.append("[^/]*");
      else if (c == '?') r.append("[^/]");
      else r.append(Pattern.quote(String.valueOf(c)));
    }
    return Pattern.compile(r.toString());
  }

  static void filter(Path list, Path src, Path out, Path stubs) throws IOException {
    List<Pattern> left = new ArrayList<>();
    for (String line : Files.readAllLines(list)) {
      line = line.strip();
      if (!line.isEmpty() && !line.startsWith("#")) left.add(antPattern(line));
    }
    deleteTree(out);
    int kept = 0, all = 0;
    try (Stream<Path> s = Files.walk(src)) {
      for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
        // Backslashes become / so patterns match Windows paths too; matches() must cover the whole
        // relative path.
        String rel = src.relativize(p).toString().replace('\\', '/');
        all++;
        if (left.stream().anyMatch(x -> x.matcher(rel).matches())) continue;
        Path o = out.resolve(rel);
        Files.createDirectories(o.getParent());
        Files.copy(p, o);
        kept++;
      }
    }
    int stubCount = 0;
    if (stubs != null && Files.isDirectory(stubs))
      try (Stream<Path> s = Files.walk(stubs)) {
        for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
          Path o = out.resolve(stubs.relativize(p).toString());
          Files.createDirectories(o.getParent());
          Files.copy(p, o);
          stubCount++;
        }
      }
    System.out.println("AarPrep filter: " + kept + " of " + all + " sources compiled, and " + stubCount + " stand-ins");
  }

  // ---- utilities ----
  interface NameFilter { boolean accept(String n); }

  static void unzip(InputStream in, Path dest, NameFilter f) throws IOException {
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        if (e.isDirectory() || !f.accept(e.getName())) continue;
        Path p = dest.resolve(e.getName()).normalize();
        // An entry whose normalized path leaves dest, such as ../x, is skipped.
        if (!p.startsWith(dest)) continue;
        Files.createDirectories(p.getParent());
        // Reads only the current entry; a later archive overwrites a file of the same name.
        Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    // Reverse order deletes children before their folder; File.delete reports failure by returning
    // false, which is not checked.
    try (Stream<Path> s = Files.walk(d)) { s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete()); }
  }
}
