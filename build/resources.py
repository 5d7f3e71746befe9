"""Android's part of the Maven build, run from the project's root after the AARs are copied to
target/aar and target/aar-test: puts each AAR's classes into target/classes (the tests' into
target/test-classes), adapts its res/ to Debian's aapt v1 (API 29 framework), packages it with
src/main/res into target/resources.ap_, generates the libraries' R classes into
target/generated-sources/r and tells Robolectric where the manifest and resources are."""
import glob
import os
import re
import shutil
import subprocess
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
TARGET = os.path.abspath("target")
MANIFEST = os.path.abspath("src/main/AndroidManifest.xml")
APP_PACKAGE = "com.quabenia.store"
# Packages whose R classes are committed.
COMMITTED_R = {APP_PACKAGE, "androidx.lifecycle.service"}


def unpack_classes(jar, classes):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if name.endswith("module-info.class") or name.startswith("META-INF/versions/"):
                continue
            if name.startswith("META-INF/") and not name.endswith(".kotlin_module"):
                continue
            z.extract(name, classes)


def macros(res):
    found = {}
    for f in glob.glob(os.path.join(res, "values*", "*.xml")):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f).read()):
            found[name] = value.strip()
    return found


def adapt(text, in_values, all_macros):
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
    for _ in range(3):  # a macro may name another
        text = re.sub(r"@macro/([\w.]+)", lambda m: all_macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
    if in_values:
        text = re.sub(r"<id name=", '<item type="id" name=', text)
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                      r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
        text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        text = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                      lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
    else:
        text = text.replace('"@id/', '"@+id/')
    return text


def main():
    classes = os.path.join(TARGET, "classes")
    generated = os.path.join(TARGET, "generated-sources", "r")
    work = os.path.join(TARGET, "aar-unpacked")
    for d in (work, generated):
        shutil.rmtree(d, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)

    resource_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(TARGET, "aar", "*.aar"))):
        out = os.path.join(work, os.path.basename(aar)[:-4])
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.exists(jar):
                unpack_classes(jar, classes)
        package = re.search(r'package="([^"]+)"', open(os.path.join(out, "AndroidManifest.xml")).read()).group(1)
        r_txt = os.path.join(out, "R.txt")
        if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0 and package not in COMMITTED_R:
            packages.append(package)
        res = os.path.join(out, "res")
        if not os.path.isdir(res):
            continue
        all_macros = macros(res)
        for folder in os.listdir(res):
            path = os.path.join(res, folder)
            level = re.search(r"-v(\d+)", folder)
            if level and int(level.group(1)) >= 30:
                shutil.rmtree(path)
                continue
            for f in glob.glob(os.path.join(path, "*.xml")):
                text = open(f, encoding="utf-8").read()
                open(f, "w", encoding="utf-8").write(adapt(text, folder.startswith("values"), all_macros))
        resource_dirs.append(res)

    # The tests' AARs (Robolectric's androidx.test) bring classes alone.
    for aar in glob.glob(os.path.join(TARGET, "aar-test", "*.aar")):
        with zipfile.ZipFile(aar) as z:
            z.extract("classes.jar", work)
        unpack_classes(os.path.join(work, "classes.jar"), os.path.join(TARGET, "test-classes"))

    os.makedirs(generated)
    command = ["aapt", "package", "-f", "-m", "-M", MANIFEST, "-S", "src/main/res"]
    for res in resource_dirs:
        command += ["-S", res]
    command += ["--auto-add-overlay", "-I", FRAMEWORK, "-J", generated,
                "--extra-packages", ":".join(packages), "-F", os.path.join(TARGET, "resources.ap_")]
    subprocess.run(command, check=True)
    for package in COMMITTED_R:
        committed = os.path.join(generated, *package.split("."), "R.java")
        if os.path.exists(committed):
            os.remove(committed)

    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (MANIFEST, os.path.join(TARGET, "resources.ap_"), APP_PACKAGE))


if __name__ == "__main__":
    main()
