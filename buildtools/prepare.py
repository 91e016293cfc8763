#!/usr/bin/env python3
# Build step run by pom.xml before compiling:
#  1. copies the sources that compile (src/main/java less the exclusion list kept in pom.xml) to target/src-included;
#  2. unpacks each AAR's classes (and libs/*.jar) into target/classes;
#  3. copies each AAR's res/ with the fix-ups Debian's aapt v1 needs, then runs aapt to write the app's R,
#     every library package's R and the resources apk;
#  4. writes Robolectric's test_config.properties.
import os, re, shutil, subprocess, sys, zipfile

root, target, pkg, excluded = sys.argv[1:5]
src = os.path.join(root, "src/main/java")

# 1. sources less the exclusion list
out = os.path.join(target, "src-included")
shutil.rmtree(out, ignore_errors=True)
# Maven may pass "$$" in file names as "$": compare with both collapsed
def key(path):
    return re.sub(r"\$+", "$", path)
skip = {key(line.strip()) for line in excluded.splitlines() if line.strip()}
for d, _, names in os.walk(src):
    for n in names:
        rel = os.path.relpath(os.path.join(d, n), src)
        if key(rel) in skip:
            continue
        dst = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        shutil.copy2(os.path.join(d, n), dst)

# 2. AAR classes
classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")
res_dirs, packages = [], []
fixed = os.path.join(target, "aar-res")
shutil.rmtree(fixed, ignore_errors=True)

def unpack(jar, into):
    with zipfile.ZipFile(jar) as z:
        for e in z.namelist():
            if e.endswith("/") or (e.startswith("META-INF/") and not e.endswith(".kotlin_module")):
                continue
            z.extract(e, into)

for scope, into in (("aars", classes), ("test-aars", test_classes)):
    base = os.path.join(target, scope)
    if not os.path.isdir(base):
        continue
    for name in sorted(os.listdir(base)):
        folder = os.path.join(base, name)
        aars = [f for f in os.listdir(folder) if f.endswith(".aar")]
        if not aars:
            continue
        # includeScope test copies the compile AARs too; their classes are already in target/classes
        if scope == "test-aars" and os.path.isdir(os.path.join(target, "aars", name)):
            continue
        with zipfile.ZipFile(os.path.join(folder, aars[0])) as z:
            z.extractall(os.path.join(folder, "x"))
        x = os.path.join(folder, "x")
        if os.path.exists(os.path.join(x, "classes.jar")):
            unpack(os.path.join(x, "classes.jar"), into)
        if os.path.isdir(os.path.join(x, "libs")):
            for j in os.listdir(os.path.join(x, "libs")):
                if j.endswith(".jar"):
                    unpack(os.path.join(x, "libs", j), into)
        if scope != "aars":
            continue
        manifest = open(os.path.join(x, "AndroidManifest.xml"), encoding="utf-8").read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        if os.path.isdir(os.path.join(x, "res")) and os.listdir(os.path.join(x, "res")):
            res_dirs.append((name, os.path.join(x, "res")))

# 3. resources: AAR res copied with the fix-ups aapt v1 needs
declared_attrs, used_attrs = set(), set()
def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<item name="android:lStar"[^<]*</item>', "", text)
    text = re.sub(r'\s*android:lStar="[^"]*"', "", text)
    def styleable(m):
        seen, body = set(), []
        for a in re.finditer(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', m.group(2), re.S):
            n = re.search(r'name="([^"]+)"', a.group(0)).group(1)
            if n in seen:
                continue
            seen.add(n)
            item = a.group(0)
            if n.startswith("android:"):
                item = re.sub(r'\s+format="[^"]*"', "", item)
                if n == "android:lStar":
                    item = item.replace("android:lStar", "lStarSlot")
            elif "format=" not in item and "<enum" not in item and "<flag" not in item:
                used_attrs.add(n)
            body.append(item)
        return m.group(1) + "\n".join(body) + m.group(3)
    text = re.sub(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', styleable, text, flags=re.S)
    for m in re.finditer(r'<attr\b([^>]*)>((?:\s|<!--.*?-->)*<(enum|flag))?', text, re.S):
        n = re.search(r'name="([^"]+)"', m.group(1))
        if n and ":" not in n.group(1) and ("format=" in m.group(1) or m.group(2)):
            declared_attrs.add(n.group(1))
    return text

for name, res in res_dirs:
    dst = os.path.join(fixed, name)
    for d, _, names in os.walk(res):
        folder = os.path.basename(d)
        q = re.search(r'-v(\d+)$', folder)
        if q and int(q.group(1)) >= 30:
            continue
        for n in names:
            rel = os.path.relpath(os.path.join(d, n), res)
            os.makedirs(os.path.dirname(os.path.join(dst, rel)), exist_ok=True)
            if n.endswith(".xml"):
                text = open(os.path.join(d, n), encoding="utf-8").read()
                if folder.startswith("values"):
                    text = fix_values(text)
                else:
                    text = text.replace('"@id/', '"@+id/')
                    text = re.sub(r'\s*android:lStar="[^"]*"', "", text)
                open(os.path.join(dst, rel), "w", encoding="utf-8").write(text)
            else:
                shutil.copy2(os.path.join(d, n), os.path.join(dst, rel))
missing = sorted(used_attrs - declared_attrs - {"lStarSlot"})
os.makedirs(os.path.join(fixed, "zz-defined/values"), exist_ok=True)
with open(os.path.join(fixed, "zz-defined/values/attrs.xml"), "w") as f:
    f.write("<resources>\n<attr name=\"lStarSlot\" format=\"float\"/>\n")
    f.writelines('<attr name="%s" format="reference|string|integer|boolean|color|float|dimension|fraction|enum|flags"/>\n' % a for a in missing)
    f.write("</resources>\n")

gen = os.path.join(target, "generated-sources/r")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
apk = os.path.join(target, "resources.ap_")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", os.path.join(root, "src/main/AndroidManifest.xml"),
       "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", gen, "-F", apk]
if os.path.isdir(os.path.join(root, "src/main/res")):
    cmd += ["-S", os.path.join(root, "src/main/res")]
for name, _ in res_dirs:
    cmd += ["-S", os.path.join(fixed, name)]
cmd += ["-S", os.path.join(fixed, "zz-defined")]
# the AppLovin stand-in (stubs/) has no AAR, but the game names com.applovin.sdk.R.id.content
extra = [p for p in dict.fromkeys(packages + ["com.applovin.sdk"]) if p != pkg]
cmd += ["--extra-packages", ":".join(extra)]
if os.path.isdir(os.path.join(root, "src/main/assets")):
    cmd += ["-A", os.path.join(root, "src/main/assets")]
subprocess.run(cmd, check=True)
# MaterialButton and others read R.styleable.*_android_lStar: alias it to the slot kept under another name
for d, _, names in os.walk(gen):
    for n in names:
        p = os.path.join(d, n)
        t = open(p, encoding="utf-8").read()
        t2 = re.sub(r'public static (final )?int (\w+)_lStarSlot\s*=\s*(\w+);',
                    r'public static \1int \2_lStarSlot = \3;\n        public static \1int \2_android_lStar = \3;', t)
        if t2 != t:
            open(p, "w", encoding="utf-8").write(t2)

# 4. Robolectric's binary-resource settings
cfg = os.path.join(test_classes, "com/android/tools")
os.makedirs(cfg, exist_ok=True)
with open(os.path.join(cfg, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\n" % os.path.join(root, "src/main/AndroidManifest.xml"))
    f.write("android_resource_apk=%s\n" % apk)
    f.write("android_custom_package=%s\n" % pkg)
    f.write("android_merged_assets=%s\n" % os.path.join(root, "src/main/assets"))
