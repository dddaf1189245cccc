#!/usr/bin/env python3
"""Mends copies of the libraries' resources (unpacked from their AARs) for Android 10's aapt.

Usage: build/library-res.py LIBRARY_RES_DIR
- folders for platforms newer than aapt's (-v30 and up) are dropped, the default ones serve;
- <id name="x"/> becomes <item type="id" name="x"/>, the form that aapt reads;
- <macro> (an aapt2 alias) is dropped and each @macro/name reference is replaced by its value;
- a dimension given in percent is written as a fraction item;
- an attribute named twice in one <declare-styleable> keeps its first entry, and the platform's
  attributes are referred to there, not defined again;
- in layouts and other files, @id/x becomes @+id/x, since aapt reads an id only after its @+id;
- an attribute or value of the android namespace that framework-res.apk doesn't hold is dropped,
  with the style item or attribute that uses it (the newer platforms' attributes, such as lStar);
  the ones dropped from a <declare-styleable> are listed in LIBRARY_RES_DIR/dropped-attrs.txt, for
  build/platform-attrs.py to put back into R.
"""
import os, re, shutil, subprocess, sys

LIB = sys.argv[1]
FRAMEWORK = os.environ.get('FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x0101\w+ android:attr/(\w+)', out))


KNOWN = framework_attrs()
# resources for platforms newer than aapt's (API 29) refer to what its framework-res.apk lacks
for d in os.listdir(LIB):
    for q in os.listdir(os.path.join(LIB, d)):
        v = re.search(r'-v(\d+)(?:-|$)', q)
        if v and int(v.group(1)) > 29:
            shutil.rmtree(os.path.join(LIB, d, q))
files = [os.path.join(d, f) for d, _, fs in os.walk(LIB) for f in fs if f.endswith('.xml')]

macros = {}
for path in files:
    if os.sep + 'values' in path:
        for name, value in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', open(path, encoding='utf-8').read(), re.S):
            macros[name] = value.strip()


def unknown(attr):
    return attr not in KNOWN


def mend(text, is_values):
    if is_values:
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
        text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)

        def styleable(m):
            seen = set()

            def attr(a):
                name = a.group(1)
                if name.startswith('android:') and unknown(name[8:]):
                    dropped.add((m.group(1), name[8:]))
                    return ''
                if name in seen:
                    return ''
                seen.add(name)
                # the platform's attributes are referred to, not defined again
                return '\n        <attr name="%s"/>' % name if name.startswith('android:') else a.group(0)
            return re.sub(r'\s*<attr\s[^>]*?\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', attr, m.group(0), flags=re.S)
        text = re.sub(r'<declare-styleable name="([^"]+)".*?</declare-styleable>', styleable, text, flags=re.S)
        text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>.*?</item>',
                      lambda m: '' if unknown(m.group(1)) else m.group(0), text, flags=re.S)
    else:
        # aapt reads an id only after its @+id, wherever it stands in the file
        text = re.sub(r'="@id/', '="@+id/', text)
        text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if unknown(m.group(1)) else m.group(0), text)
    text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'\?android:attr/(\w+)|\?android:(\w+)',
                  lambda m: m.group(0) if not unknown(m.group(1) or m.group(2)) else '@null', text)
    return text


dropped = set()
for path in files:
    with open(path, encoding='utf-8') as f:
        text = f.read()
    new = mend(text, os.sep + 'values' in path)
    if new != text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(new)
with open(os.path.join(LIB, 'dropped-attrs.txt'), 'w') as f:
    f.writelines('%s %s\n' % d for d in sorted(dropped))
