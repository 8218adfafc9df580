#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, phase generate-sources).

1. Copies src/main/java to target/src-main, leaving out the files named in the pom's
   compile.excludes, so that the Kotlin and the Java compiler see the same sources.
2. Unpacks each AAR that maven-dependency-plugin copied to target/aar-files: its classes
   go to target/classes; its res is rewritten so that Debian's aapt (v1) accepts it.
3. Runs aapt on src/main/AndroidManifest.xml and src/main/res plus the AARs' res: it writes
   R for the app and target/resources.ap_, the resources package that Robolectric loads.
   Each AAR package gets an R whose inner classes extend the app's. R is compiled once per change into
   target/r-classes and put in target/classes; the classes of an earlier build are removed first.
4. Writes a view binding class for each layout of src/main/res/layout, as the Android build does.
5. Writes com/android/tools/test_config.properties for Robolectric.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

APP_PACKAGE = "com.pritedor.time.tracker"
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_ALL = "15-robolectric-14663667-2"

base = os.path.abspath(sys.argv[1])
excludes = set(" ".join(sys.argv[2:]).split())
target = os.path.join(base, "target")
src = os.path.join(base, "src", "main", "java")
src_copy = os.path.join(target, "src-main")
classes = os.path.join(target, "classes")
aar_files = os.path.join(target, "aar-files")
aar_root = os.path.join(target, "aar")
gen = os.path.join(target, "generated-sources", "r")
bindings = os.path.join(target, "generated-sources", "bindings")


def copy_sources():
    if os.path.isdir(src_copy):
        shutil.rmtree(src_copy)
    missing = set(excludes)
    for root, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), src)
            if rel in excludes:
                missing.discard(rel)
                continue
            dest = os.path.join(src_copy, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(os.path.join(root, name), dest)
    if missing:
        sys.exit("compile.excludes names files that don't exist: " + " ".join(sorted(missing)))


def fix_values(text, lstar):
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id name=\"([^\"]+)\">\s*</id>", r'<item type="id" name="\1"/>', text)

    def styleable(m):
        body = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", m.group(0))
        body = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", body)
        if 'name="android:lStar"' in body:
            lstar.append(True)
            body = body.replace('name="android:lStar"', 'name="android_lStar"')
        return body
    text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text


def fix_res(res):
    for d in os.listdir(res):
        if re.search(r"-v3[1-9]\b|-v3[1-9]$", d):
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    for d in os.listdir(res):
        if not d.startswith("values"):
            continue
        for f in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, f)
            t = open(p, encoding="utf-8").read()
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t):
                macros[m.group(1)] = m.group(2).strip()
    lstar = []
    for d in os.listdir(res):
        for f in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, f)
            if not f.endswith(".xml"):
                continue
            t = open(p, encoding="utf-8").read()
            o = t
            if d.startswith("values"):
                t = fix_values(t, lstar)
                t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", t)
            if d.startswith("layout"):
                t = t.replace('"@id/', '"@+id/')
            for _ in range(3):
                t = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), t)
            if t != o:
                open(p, "w", encoding="utf-8").write(t)
    if lstar:
        os.makedirs(os.path.join(res, "values"), exist_ok=True)
        with open(os.path.join(res, "values", "lstar_attr.xml"), "w") as fh:
            fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
                     '  <attr name="android_lStar" format="float"/>\n</resources>\n')


def unpack_aars():
    packages = {}
    res_dirs = []
    keep = set()
    os.makedirs(aar_root, exist_ok=True)
    os.makedirs(classes, exist_ok=True)
    for name in sorted(os.listdir(aar_files)) if os.path.isdir(aar_files) else []:
        if not name.endswith(".aar"):
            continue
        dest = os.path.join(aar_root, name[:-4])
        stamp = os.path.join(dest, ".done")
        if not os.path.exists(stamp):
            if os.path.isdir(dest):
                shutil.rmtree(dest)
            with zipfile.ZipFile(os.path.join(aar_files, name)) as z:
                z.extractall(dest)
            if os.path.isdir(os.path.join(dest, "res")):
                fix_res(os.path.join(dest, "res"))
            open(stamp, "w").close()
        jars = [os.path.join(dest, "classes.jar")]
        libs = os.path.join(dest, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        if entry.endswith("/") or entry.startswith("META-INF/") and not entry.startswith("META-INF/services/") and not entry.endswith(".kotlin_module"):
                            continue
                        keep.add(os.path.normpath(entry))
                        out = os.path.join(classes, entry)
                        if not os.path.exists(out):
                            z.extract(entry, classes)
        manifest = os.path.join(dest, "AndroidManifest.xml")
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
            if m:
                packages[m.group(1)] = dest
        res = os.path.join(dest, "res")
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
    # Classes of an earlier build go, so that a file left out now can't be seen through its old class.
    shutil.rmtree(os.path.join(target, "maven-status"), ignore_errors=True)
    for root, _, files in os.walk(classes):
        for name in files:
            path = os.path.join(root, name)
            if os.path.relpath(path, classes) not in keep:
                os.remove(path)
    return packages, res_dirs


def compile_r():
    """Compiles R once per change into target/r-classes, then copies it to target/classes."""
    import hashlib
    sources = sorted(os.path.join(r, f) for r, _, fs in os.walk(gen) for f in fs if f.endswith(".java"))
    digest = hashlib.sha256()
    for path in sources:
        digest.update(path.encode())
        digest.update(open(path, "rb").read())
    out = os.path.join(target, "r-classes")
    stamp = os.path.join(out, ".hash")
    if not (os.path.exists(stamp) and open(stamp).read() == digest.hexdigest()):
        if os.path.isdir(out):
            shutil.rmtree(out)
        os.makedirs(out)
        android = os.path.join(os.environ.get("M2_REPO", os.path.expanduser("~/.m2/repository")), "org", "robolectric",
                               "android-all", ANDROID_ALL, "android-all-%s.jar" % ANDROID_ALL)
        with open(os.path.join(target, "r-sources.txt"), "w") as fh:
            fh.write("\n".join(sources))
        subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "--release", "17", "-d", out,
                        "-cp", classes + os.pathsep + android, "@" + os.path.join(target, "r-sources.txt")], check=True)
        open(stamp, "w").write(digest.hexdigest())
    shutil.copytree(out, classes, dirs_exist_ok=True, ignore=shutil.ignore_patterns(".hash"))


def run_aapt(packages, res_dirs):
    if os.path.isdir(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-J", gen, "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK_RES, "-F", os.path.join(target, "resources.ap_")]
    app_res = os.path.join(base, "src", "main", "res")
    if os.path.isdir(app_res):
        cmd += ["-S", app_res]
    for r in res_dirs:
        cmd += ["-S", r]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)
    r_path = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
    text = open(r_path, encoding="utf-8").read()
    text = text.replace("public static final class", "public static class")
    open(r_path, "w", encoding="utf-8").write(text)
    inner = re.findall(r"public static class (\w+) \{", text)
    for pkg in packages:
        if pkg == APP_PACKAGE:
            continue
        d = os.path.join(gen, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        body = "".join("  public static class %s extends %s.R.%s {}\n" % (c, APP_PACKAGE, c) for c in inner)
        with open(os.path.join(d, "R.java"), "w") as fh:
            fh.write("/* Made by build/prepare.py: this library's R, through the app's. */\npackage %s;\n\n"
                     "public final class R {\n%s}\n" % (pkg, body))


VIEW_PACKAGES = {"View": "android.view", "ViewStub": "android.view", "SurfaceView": "android.view",
                 "TextureView": "android.view", "WebView": "android.webkit"}
ANDROID_NS = "{http://schemas.android.com/apk/res/android}"


def camel(name, upper=False):
    parts = [p for p in name.split("_") if p]
    text = "".join(p[:1].upper() + p[1:] for p in parts)
    return text if upper else text[:1].lower() + text[1:]


def view_class(tag):
    if "." in tag:
        # a view class of the app whose file is left out of the build is bound as a plain View
        path = tag.replace(".", os.sep)
        found = [os.path.exists(os.path.join(d, path + e)) for d in (src_copy, os.path.join(base, "stubs"))
                 for e in (".java", ".kt")] + [os.path.exists(os.path.join(classes, path + ".class"))]
        return tag if any(found) else "android.view.View"
    return VIEW_PACKAGES.get(tag, "android.widget") + "." + tag


def view_bindings():
    import xml.etree.ElementTree as ET
    layouts = os.path.join(base, "src", "main", "res", "layout")
    if not os.path.isdir(layouts):
        return
    out_dir = os.path.join(bindings, *APP_PACKAGE.split("."), "databinding")
    if os.path.isdir(bindings):
        shutil.rmtree(bindings)
    os.makedirs(out_dir, exist_ok=True)
    for f in sorted(os.listdir(layouts)):
        if not f.endswith(".xml"):
            continue
        layout = f[:-4]
        root = ET.parse(os.path.join(layouts, f)).getroot()
        if root.tag == "merge":
            continue
        name = camel(layout, True) + "Binding"
        fields, binds = [], []
        for el in root.iter():
            vid = el.get(ANDROID_NS + "id", "")
            if not vid.startswith("@+id/") and not vid.startswith("@id/"):
                continue
            ident = vid.split("/", 1)[1]
            field = camel(ident)
            if el.tag == "include":
                inc = camel(el.get("layout").split("/", 1)[1], True) + "Binding"
                fields.append("  public final %s %s;\n" % (inc, field))
                binds.append("    this.%s = %s.bind(root.findViewById(R.id.%s));\n" % (field, inc, ident))
            else:
                cls = "android.view.View" if el.tag in ("fragment", "requestFocus") else view_class(el.tag)
                fields.append("  public final %s %s;\n" % (cls, field))
                binds.append("    this.%s = root.findViewById(R.id.%s);\n" % (field, ident))
        root_cls = view_class(root.tag)
        # the app's code also reads the root view as the binding's field `root`
        fields.insert(0, "  public final %s root;\n" % root_cls)
        binds.insert(0, "    this.root = root;\n")
        src_text = (
            "// Made by build/prepare.py from res/layout/%s.xml, as the Android build makes view bindings.\n"
            "package %s.databinding;\n\n"
            "import android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;\n"
            "import androidx.viewbinding.ViewBinding;\nimport %s.R;\n\n"
            "public final class %s implements ViewBinding {\n"
            "  private final %s rootView;\n%s\n"
            "  private %s(%s root) {\n    this.rootView = root;\n%s  }\n\n"
            "  @Override\n  public %s getRoot() {\n    return rootView;\n  }\n\n"
            "  public static %s inflate(LayoutInflater inflater) {\n    return inflate(inflater, null, false);\n  }\n\n"
            "  public static %s inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {\n"
            "    View root = inflater.inflate(R.layout.%s, parent, false);\n"
            "    if (attachToParent) {\n      parent.addView(root);\n    }\n    return bind(root);\n  }\n\n"
            "  public static %s bind(View root) {\n    return new %s((%s) root);\n  }\n}\n"
        ) % (layout, APP_PACKAGE, APP_PACKAGE, name, root_cls, "".join(fields), name, root_cls, "".join(binds),
             root_cls, name, name, layout, name, name, root_cls)
        with open(os.path.join(out_dir, name + ".java"), "w") as fh:
            fh.write(src_text)


def test_config():
    d = os.path.join(classes, "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as fh:
        fh.write("android_merged_manifest=%s\n" % os.path.join(base, "src", "main", "AndroidManifest.xml"))
        fh.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        fh.write("android_custom_package=%s\n" % APP_PACKAGE)


copy_sources()
pk, rd = unpack_aars()
run_aapt(pk, rd)
view_bindings()
compile_r()
test_config()
