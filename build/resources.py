#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), in the place of the Android Gradle plugin's resource tasks.

- Puts the classes of the AAR libraries on the class path: each AAR's classes.jar (and libs/*.jar) is unpacked
  into target/classes (test-scope AARs into target/test-classes).
- Renders src/main/AndroidManifest.xml with ${applicationId} taken from the app's BuildConfig.
- Links the app's resources and the libraries' resources with Debian's aapt against the framework resources,
  giving target/resources.ap_ (loaded by Robolectric) and the R classes: the app's R, the R of the other
  packages of this tree that name resources, and each library's R (from the library's R.txt, with the ids of
  the linked table). The R classes checked in under src/main/java keep their ids (public.xml).
- Writes com/android/tools/test_config.properties, through which Robolectric finds the manifest and resources.

usage: resources.py TARGET_DIR FRAMEWORK_RES_APK
"""
import os, re, shutil, subprocess, sys, zipfile

APP_PACKAGE = 'axis.androidtv.sdk.app'
# Packages of this tree whose R classes are generated from the app's resources.
TREE_PACKAGES = ['axis.android.sdk.uicomponents', 'axis.android.sdk.client', 'uk.co.quarator.avp_droid',
                 'com.bitmovin.player.ui.web']
# R classes checked in under src/main/java: built as they are (attribute ids under aapt's attr type, see attr_id), their ids pinned in the resource table.
CHECKED_IN_R = {'androidx.recyclerview': 'src/main/java/androidx/recyclerview/R.java',
                'androidx.lifecycle.runtime': 'src/main/java/androidx/lifecycle/runtime/R.java',
                'com.bitmovin.player.core': 'src/main/java/com/bitmovin/player/core/R.java',
                'axis.android.sdk.analytics': None}


def unpack_aars(aar_dir, classes_dir, res_root, skip=(), unpacked=None):
    """Unpacks the classes of each AAR into classes_dir (adding their paths to unpacked);
    returns [(package, res_dir or None, R.txt or None)]."""
    libs = []
    os.makedirs(classes_dir, exist_ok=True)
    for name in sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []:
        if not name.endswith('.aar') or name in skip:
            continue
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
            for entry in aar.namelist():
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    with zipfile.ZipFile(aar.open(entry)) as jar:
                        for member in jar.namelist():
                            # Kotlin finds top-level functions of a library through its META-INF/*.kotlin_module
                            if (member.endswith('.class') and not member.startswith('META-INF/')) or \
                                    (member.startswith('META-INF/') and member.endswith('.kotlin_module')):
                                jar.extract(member, classes_dir)
                                if unpacked is not None:
                                    unpacked.append(member)
            manifest = aar.read('AndroidManifest.xml').decode('utf-8')
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            res_dir = None
            if any(e.startswith('res/') and not e.endswith('/') for e in aar.namelist()):
                res_dir = os.path.join(res_root, name[:-4])
                shutil.rmtree(res_dir, ignore_errors=True)
                for entry in aar.namelist():
                    # aapt knows the platform up to Android 10: variants for later versions are left out
                    version = re.search(r'-v(\d+)/', entry)
                    if entry.startswith('res/') and not entry.endswith('/') and not (version and int(version.group(1)) > 29):
                        aar.extract(entry, res_dir)
                res_dir = os.path.join(res_dir, 'res')
                adapt_library_res(res_dir)
            r_txt = aar.read('R.txt').decode('utf-8') if 'R.txt' in aar.namelist() else None
            libs.append((package, res_dir, r_txt))
    return libs


def adapt_library_res(res_dir):
    """Writes the library resources in the forms that aapt (Android 10) reads, as aapt2 would compile them:
    <id> tags become <item type="id">, <macro>s are expanded where they are used, ids may be named before the view that declares them, fraction dimens are
    written as items, framework attributes in styleables lose a format they may not redefine, and the android:lStar attribute (Android 12) is dropped."""
    files = [os.path.join(res_dir, folder, file) for folder in os.listdir(res_dir)
             for file in os.listdir(os.path.join(res_dir, folder)) if file.endswith('.xml')]
    macros = {}
    for path in files:
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding='utf-8').read()))
    for path in files:
        text = open(path, encoding='utf-8').read()
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', new)
        for _ in range(3):
            new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], new)
        new = re.sub(r'<attr format="[^"]*" name="(android:\w+)"', r'<attr name="\1"', new)
        new = new.replace('="@id/', '="@+id/')
        new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
        new = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', new)
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)


def public_xml(path, symbols):
    """public.xml pinning the ids of the checked-in R classes, for the names that the linked table holds."""
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    for package, source in CHECKED_IN_R.items():
        if not source:
            continue
        text = open(source, encoding='utf-8').read()
        for kind, body in re.findall(r'class (\w+) \{(.*?)\n\s*private', text, re.S):
            if kind == 'styleable':
                continue
            for name, value in re.findall(r'int (\w+) = (0x[0-9a-fA-F]+|\d+);', body):
                if (kind, name) in symbols:
                    lines.append(f'  <public type="{kind}" name="{name}" id="0x{attr_id(int(value, 0)) if kind == "attr" else int(value, 0):08x}"/>')
    lines.append('</resources>')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w', encoding='utf-8').write('\n'.join(lines) + '\n')


def attr_id(value):
    """aapt gives attributes the first type id (0x01), where the checked-in R classes have 0x04: an attribute keeps
    its entry under type 0x01, so the styleable arrays keep their order and their indices."""
    return (value & 0xff00ffff) | 0x00010000


def adapt_checked_in_r(target):
    """Writes the copies of the checked-in R classes that are compiled (target/compile-src) with their attribute
    ids under the type id that aapt gives attributes (see attr_id)."""
    for source in CHECKED_IN_R.values():
        copy = os.path.join(target, 'compile-src', os.path.relpath(source, 'src/main/java')) if source else None
        if copy and os.path.exists(copy):
            text = open(copy, encoding='utf-8').read()
            open(copy, 'w', encoding='utf-8').write(re.sub(r'0x7f04([0-9a-fA-F]{4})\b', r'0x7f01\1', text))


def checked_in_ids():
    """The id names of the checked-in R classes."""
    names = set()
    for source in CHECKED_IN_R.values():
        block = re.search(r'class id \{(.*?)\n\s*private', open(source, encoding='utf-8').read(), re.S) if source else None
        names.update(re.findall(r'int (\w+) = ', block.group(1)) if block else [])
    return sorted(names)


def read_symbols(r_txt):
    """R.txt lines 'int[] styleable Name { ... }' / 'int kind name value' → {(kind, name): (type, value)}."""
    symbols = {}
    for line in r_txt.splitlines():
        parts = line.split(' ', 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_r(out_dir, package, names, table, final):
    """R.java of package holding names (None: every name of table) with the values of table."""
    kinds = {}
    for kind, name in (table if names is None else names):
        kinds.setdefault(kind, []).append(name)
    modifier = 'public static final' if final else 'public static'
    lines = [f'package {package};', '', 'public final class R {']
    for kind in sorted(kinds):
        lines.append(f'  public static final class {kind} {{')
        for name in kinds[kind]:
            entry = table.get((kind, name))
            if entry is None:
                if kind != 'styleable':
                    continue
                # an index the linked table lacks (an attribute dropped above): read the attribute of the same name
                base, _, attr = name.rpartition('_android_')
                entry = table.get((kind, f'{base}_{attr}'), ('int', '0')) if base else ('int', '0')
            lines.append(f'    {modifier} {entry[0]} {name} = {entry[1]};')
        lines.append('  }')
    lines.append('}')
    path = os.path.join(out_dir, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w', encoding='utf-8').write('\n'.join(lines) + '\n')


def newest(*paths):
    times = [0]
    for path in paths:
        for folder, _, files in os.walk(path) if os.path.isdir(path) else [('', [], [path])]:
            times += [os.path.getmtime(os.path.join(folder, f)) for f in files if os.path.exists(os.path.join(folder, f))]
    return max(times)


def main(target, framework):
    adapt_checked_in_r(target)
    apk = os.path.join(target, 'resources.ap_')
    if os.path.exists(apk) and os.path.getmtime(apk) > newest('src/main/res', 'src/main/AndroidManifest.xml',
                                                              'build/resources.py', os.path.join(target, 'aar')):
        return  # up to date
    aar_root = os.path.join(target, 'aar')
    unpacked = []
    libs = unpack_aars(os.path.join(aar_root, 'main'), os.path.join(target, 'classes'), os.path.join(target, 'aar-res'),
                       unpacked=unpacked)
    # the list of library classes in target/classes, so that a build can tell them from its own
    open(os.path.join(target, 'aar-classes.txt'), 'w').write('\n'.join(unpacked) + '\n')
    main_aars = set(os.listdir(os.path.join(aar_root, 'main'))) if os.path.isdir(os.path.join(aar_root, 'main')) else set()
    unpack_aars(os.path.join(aar_root, 'test'), os.path.join(target, 'test-classes'),
                os.path.join(target, 'aar-res-test'), skip=main_aars)

    build_config = open(os.path.join('src/main/java', *APP_PACKAGE.split('.'), 'BuildConfig.java')).read()
    application_id = re.search(r'APPLICATION_ID = "([^"]+)"', build_config).group(1)
    manifest = os.path.join(target, 'AndroidManifest.xml')
    text = open('src/main/AndroidManifest.xml', encoding='utf-8').read()
    open(manifest, 'w', encoding='utf-8').write(text.replace('${applicationId}', application_id))

    res_dirs = ['src/main/res'] + [res for _, res, _ in libs if res]
    public_dir = os.path.join(target, 'res-public')
    symbols_dir = os.path.join(target, 'r-symbols')
    shutil.rmtree(public_dir, ignore_errors=True)

    def aapt(extra_res, java_dir, apk=None):
        shutil.rmtree(java_dir, ignore_errors=True)
        os.makedirs(java_dir)
        os.makedirs(symbols_dir, exist_ok=True)
        args = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
                '-I', framework, '-J', java_dir, '--custom-package', APP_PACKAGE, '--output-text-symbols', symbols_dir]
        for res in extra_res + res_dirs:
            if os.path.isdir(res):
                args += ['-S', res]
        if apk:
            args += ['-F', apk]
        subprocess.run(args, check=True)
        return read_symbols(open(os.path.join(symbols_dir, 'R.txt'), encoding='utf-8').read())

    # ids of the checked-in R classes are declared as values, so that they can be pinned
    ids = checked_in_ids()
    os.makedirs(os.path.join(public_dir, 'values'), exist_ok=True)
    open(os.path.join(public_dir, 'values', 'ids.xml'), 'w', encoding='utf-8').write(
        '<resources>\n' + ''.join(f'  <item type="id" name="{name}"/>\n' for name in ids) + '</resources>\n')
    first = aapt([public_dir], os.path.join(target, 'r-pass1'))
    public_xml(os.path.join(public_dir, 'values', 'public.xml'), first)
    r_dir = os.path.join(target, 'generated-sources', 'r')
    table = aapt([public_dir], os.path.join(target, 'r-pass2'), os.path.join(target, 'resources.ap_'))

    shutil.rmtree(r_dir, ignore_errors=True)
    write_r(r_dir, APP_PACKAGE, None, table, True)
    for package in TREE_PACKAGES:
        write_r(r_dir, package, None, table, True)
    for package, _, r_txt in libs:
        if package in CHECKED_IN_R or package == APP_PACKAGE or not r_txt:
            continue
        write_r(r_dir, package, list(read_symbols(r_txt)), table, False)

    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    open(config, 'w', encoding='utf-8').write(
        f'android_merged_manifest={manifest}\nandroid_resource_apk={os.path.join(target, "resources.ap_")}\n'
        f'android_custom_package={APP_PACKAGE}\n')


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
