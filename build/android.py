#!/usr/bin/env python3
"""Android build step for Maven: unpacks the AARs that Maven copied, puts their classes into
target/classes, makes R and the resource table with Debian's aapt2, and writes Robolectric's
test_config.properties.

Usage: android.py <target dir> <android-all jar of the runtime>
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# The app's other R packages, all made from the one res/ folder.
APP_R_PACKAGES = ["com.android.zcore_ui", "com.zenlaro.store_card", "com.zenlaro.zfeature_happy_shop"]

target = os.path.abspath(sys.argv[1])
android_all = sys.argv[2]
base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
manifest = os.path.join(base, "src/main/AndroidManifest.xml")
app_res = os.path.join(base, "src/main/res")
app_assets = os.path.join(base, "src/main/assets")
work = os.path.join(target, "android")


def stamp_ok(path, inputs):
    if not os.path.exists(path):
        return False
    t = os.path.getmtime(path)
    return all(os.path.getmtime(i) <= t for i in inputs)


def unpack(aar_dir, classes_dir):
    """Unzips each AAR; the classes of its classes.jar and libs/*.jar go into classes_dir."""
    dirs = []
    have_classes = os.path.isdir(classes_dir)
    for aar in sorted(glob.glob(os.path.join(aar_dir, "*.aar"))):
        out = os.path.join(work, "aars", os.path.basename(aar)[:-4])
        if not have_classes or not stamp_ok(os.path.join(out, ".done"), [aar]):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for n in z.namelist():
                            # Kotlin needs META-INF/*.kotlin_module to see top-level functions.
                            if not re.match(r"META-INF/(MANIFEST\.MF|.*\.(SF|RSA|DSA))$", n):
                                z.extract(n, classes_dir)
            open(os.path.join(out, ".done"), "w").close()
        dirs.append(out)
    return dirs


def framework_attrs():
    cache = os.path.join(work, "framework-attrs.txt")
    if not os.path.exists(cache):
        dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True,
                              text=True, check=True).stdout
        names = sorted(set(re.findall(r"android:attr/([A-Za-z0-9_]+)", dump)))
        with open(cache, "w") as f:
            f.write("\n".join(names))
    return set(open(cache).read().split())


def dropped_attrs(res, attrs, dropped):
    """Records the framework attributes that fix_res drops from styleables (styleable -> names)."""
    for f in glob.glob(os.path.join(res, "values*", "*.xml")):
        text = open(f, encoding="utf-8").read()
        for name, body in re.findall(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', text, re.S):
            for a in re.findall(r'<attr name="android:([A-Za-z0-9_]+)"', body):
                if a not in attrs:
                    dropped.setdefault(name, set()).add(a)


def fix_res(src, dst, attrs):
    """Copies an AAR's res/ for aapt2 and API 29's framework: inlines macros, drops framework
    attributes that API 29 lacks, and drops folders for API 30 and above."""
    macros = {}
    for f in glob.glob(os.path.join(src, "values*", "*.xml")):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[name] = value
    for root, _, files in os.walk(src):
        rel = os.path.relpath(root, src)
        m = re.search(r"-v(\d+)(?:-|$)", rel)
        if m and int(m.group(1)) >= 30:
            continue
        for fn in files:
            data = open(os.path.join(root, fn), "rb").read()
            if fn.endswith(".xml"):
                text = data.decode("utf-8")
                text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
                text = re.sub(r"@macro/([A-Za-z0-9_]+)", lambda mm: macros.get(mm.group(1), mm.group(0)), text)
                # An item or attr naming an unknown framework attribute is dropped whole.
                text = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)"[^>]*>.*?</item>',
                              lambda mm: mm.group(0) if mm.group(1) in attrs else "", text, flags=re.S)
                text = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)"[^>]*/>',
                              lambda mm: mm.group(0) if mm.group(1) in attrs else "", text)
                text = re.sub(r'\s*<attr name="android:([A-Za-z0-9_]+)"[^>]*/>',
                              lambda mm: mm.group(0) if mm.group(1) in attrs else "", text)
                text = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"',
                              lambda mm: mm.group(0) if mm.group(1) in attrs else "", text)
                text = re.sub(r'"\?android:attr/([A-Za-z0-9_]+)"',
                              lambda mm: mm.group(0) if mm.group(1) in attrs else '"@null"', text)
                data = text.encode("utf-8")
            os.makedirs(os.path.join(dst, rel), exist_ok=True)
            open(os.path.join(dst, rel, fn), "wb").write(data)


def runtime_attr_ids(android_all):
    """android.R.attr ids of the runtime's framework (Robolectric's android-all)."""
    out = subprocess.run(["javap", "-classpath", android_all, "-constants", "android.R$attr"],
                         capture_output=True, text=True, check=True).stdout
    return {n: int(v) for n, v in re.findall(r"int (\w+) = (-?\d+);", out)}


def restore_styleables(r_java, dropped, ids):
    """Puts framework attributes newer than API 29 back into the styleables of an R.java, with
    the runtime's ids, keeping each array sorted and its index fields in step."""
    text = open(r_java, encoding="utf-8").read()
    for name, extra in dropped.items():
        m = re.search(r"public static final int\[\] %s=\{([^}]*)\};" % re.escape(name), text, re.S)
        if not m:
            continue
        entries = []
        for f, i in re.findall(r"public static final int %s_(\w+)=(\d+);" % re.escape(name), text):
            entries.append((int(m.group(1).split(",")[int(i)].strip(), 0), f))
        entries += [(ids[a], "android_" + a) for a in extra if a in ids]
        entries.sort()
        text = text.replace(m.group(0), "public static final int[] %s={%s};" % (
            name, ", ".join("0x%08x" % i for i, _ in entries)))
        text = re.sub(r"\s*public static final int %s_\w+=\d+;" % re.escape(name), "", text)
        fields = "".join("\n    public static final int %s_%s=%d;" % (name, f, k) for k, (_, f) in enumerate(entries))
        text = text.replace("public static final int[] %s={" % name, fields.lstrip() + "\n    public static final int[] %s={" % name, 1)
    open(r_java, "w", encoding="utf-8").write(text)


def aar_package(d):
    m = re.search(r'package="([^"]+)"', open(os.path.join(d, "AndroidManifest.xml"), encoding="utf-8").read())
    return m.group(1) if m else None


def main():
    os.makedirs(work, exist_ok=True)
    aars = unpack(os.path.join(target, "aars"), os.path.join(target, "classes"))
    test_classes = os.path.join(target, "test-classes")
    unpack(os.path.join(target, "test-aars"), test_classes)

    attrs = framework_attrs()
    dropped = {}
    flats = []
    packages = []
    for d in aars:
        pkg = aar_package(d)
        if pkg and pkg not in packages:
            packages.append(pkg)
        res = os.path.join(d, "res")
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        dropped_attrs(res, attrs, dropped)
        flat = os.path.join(work, "flat", os.path.basename(d) + ".zip")
        if not stamp_ok(flat, [os.path.join(d, ".done")]):
            fixed = os.path.join(work, "res", os.path.basename(d))
            shutil.rmtree(fixed, ignore_errors=True)
            fix_res(res, fixed, attrs)
            os.makedirs(os.path.dirname(flat), exist_ok=True)
            subprocess.run(["aapt2", "compile", "--dir", fixed, "-o", flat], check=True)
        flats.append(flat)

    app_flat = os.path.join(work, "flat", "app.zip")
    if os.path.exists(app_flat):
        os.remove(app_flat)
    subprocess.run(["aapt2", "compile", "--dir", app_res, "-o", app_flat], check=True)

    r_dir = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt2", "link", "-o", apk, "-I", FRAMEWORK, "--manifest", manifest, "--java", r_dir,
           "--auto-add-overlay", "--no-version-vectors",
           "--extra-packages", ":".join([p for p in packages + APP_R_PACKAGES if p != "com.zenlaro.android"])]
    if os.path.isdir(app_assets):
        cmd += ["-A", app_assets]
    for f in flats:
        cmd += ["-R", f]
    cmd += ["-R", app_flat]
    subprocess.run(cmd, check=True)

    ids = runtime_attr_ids(android_all)
    for r_java in glob.glob(os.path.join(r_dir, "**", "R.java"), recursive=True):
        restore_styleables(r_java, dropped, ids)

    props = os.path.join(test_classes, "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, "w") as f:
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_custom_package=com.zenlaro.android\n")
        if os.path.isdir(app_assets):
            f.write("android_merged_assets=%s\n" % app_assets)


main()
