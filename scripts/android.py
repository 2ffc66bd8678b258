#!/usr/bin/env python3
"""The Android part of the Maven build, run at generate-sources (pom.xml).

- target/src-in: the sources under src/main/java, less those named in the arguments (folders or
  files), and the stand-ins under stubs/, linked for kotlinc and javac.
- Each AAR (copied to target/aars): its classes.jar and libs/*.jar go into target/classes (javac,
  surefire) and target/aar-classes (kotlinc; see pom.xml); its res,
  rewritten where Debian's aapt 1 rejects it, into target/aar-res.
- aapt makes R for the app (target/generated-sources/r-app) and every library package
  (target/generated-sources/r) and the resource APK that Robolectric reads (target/resources.ap_).
- target/assets: src/main/assets, and each src/main/sql/<name>.sql run into <name>.sqlite; the
  resource APK carries them (Robolectric reads assets from it).
- target/test-classes/com/android/tools/test_config.properties tells Robolectric where they are.
"""
import os
import re
import shutil
import sqlite3
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
MAIN = os.path.join(ROOT, "src", "main")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def link_sources(excluded):
    out = os.path.join(TARGET, "src-in")
    shutil.rmtree(out, ignore_errors=True)
    for base in (os.path.join(MAIN, "java"), os.path.join(ROOT, "stubs")):
        for folder, _, files in os.walk(base):
            for name in files:
                rel = os.path.relpath(os.path.join(folder, name), base)
                if base.endswith("java") and any(rel == e or rel.startswith(e + "/") for e in excluded):
                    continue
                dest = os.path.join(out, rel)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.symlink(os.path.join(folder, name), dest)

def rewrite_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr\b[^>]*name="android:[^"]*"[^>]*>)',
                  lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(1)), text)

    def dedupe(block):
        seen = set()

        def keep_first(attr):
            name = re.search(r'name="([^"]+)"', attr.group(0)).group(1)
            if name in seen:
                return ""
            seen.add(name)
            return attr.group(0)
        return re.sub(r'<attr\b[^>]*?/>|<attr\b[^>]*?[^/]>.*?</attr>', keep_first, block.group(0), flags=re.S)
    return re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, text, flags=re.S)


def copy_res(src, dest):
    for folder, _, files in os.walk(src):
        kind = os.path.basename(folder)
        for name in files:
            path = os.path.join(folder, name)
            out = os.path.join(dest, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if name.endswith(".xml"):
                with open(path, encoding="utf-8") as f:
                    text = f.read()
                if kind.startswith("values"):
                    text = rewrite_values(text)
                elif kind.startswith(("layout", "drawable")):
                    text = text.replace('"@id/', '"@+id/')
                with open(out, "w", encoding="utf-8") as f:
                    f.write(text)
            else:
                shutil.copyfile(path, out)


def unpack_aars():
    """Returns the res folders and packages of the AARs that have resources."""
    aars = os.path.join(TARGET, "aars")
    classes = os.path.join(TARGET, "classes")
    res_dirs, packages = [], []
    for file in sorted(os.listdir(aars)):
        if not file.endswith(".aar"):
            continue
        name = file[:-4]
        aar = os.path.join(aars, name)
        marker = os.path.join(aar, ".unpacked")
        if not os.path.exists(marker):
            with zipfile.ZipFile(os.path.join(aars, file)) as z:
                z.extractall(aar)
            jars = [os.path.join(aar, "classes.jar")]
            libs = os.path.join(aar, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes)
                        z.extractall(os.path.join(TARGET, "aar-classes"))
            res = os.path.join(aar, "res")
            if os.path.isdir(res) and os.listdir(res):
                copy_res(res, os.path.join(TARGET, "aar-res", name))
            open(marker, "w").close()
        rewritten = os.path.join(TARGET, "aar-res", name)
        if os.path.isdir(rewritten):
            with open(os.path.join(aar, "AndroidManifest.xml"), encoding="utf-8") as f:
                packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
            res_dirs.append(rewritten)
    return res_dirs, packages


def make_assets():
    out = os.path.join(TARGET, "assets")
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    assets = os.path.join(MAIN, "assets")
    if os.path.isdir(assets):
        shutil.copytree(assets, out, dirs_exist_ok=True)
    sql = os.path.join(MAIN, "sql")
    for name in sorted(os.listdir(sql)) if os.path.isdir(sql) else []:
        if name.endswith(".sql"):
            db = sqlite3.connect(os.path.join(out, name[:-4] + ".sqlite"))
            with open(os.path.join(sql, name), encoding="utf-8") as f:
                db.executescript(f.read())
            db.commit()
            db.close()
    return out


def main():
    link_sources(sys.argv[1].split() if len(sys.argv) > 1 else [])
    res_dirs, packages = unpack_aars()
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(TARGET, "resources.ap_")
    manifest = os.path.join(MAIN, "AndroidManifest.xml")
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
               "-S", os.path.join(MAIN, "res")]
    for res in res_dirs:
        command += ["-S", res]
    assets = make_assets()
    command += ["-I", FRAMEWORK, "-J", gen, "-F", apk, "-A", assets,
                "--extra-packages", ":".join(sorted(set(packages)))]
    subprocess.run(command, check=True)
    # kotlinc reads only the app's R: the library R sources would hide nested classes of their
    # packages from it. javac compiles them all.
    app_r = os.path.join(TARGET, "generated-sources", "r-app", "com", "vellevo", "len")
    shutil.rmtree(os.path.dirname(os.path.dirname(os.path.dirname(app_r))), ignore_errors=True)
    os.makedirs(app_r)
    shutil.move(os.path.join(gen, "com", "vellevo", "len", "R.java"), app_r)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\n"
                "android_merged_assets=%s\nandroid_custom_package=com.vellevo.len\n"
                % (apk, manifest, assets))


if __name__ == "__main__":
    main()
