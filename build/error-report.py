#!/usr/bin/env python3
"""Compiles every source, those on out-of-build.txt too, and writes each compile error, per file.

Usage: python3 build/error-report.py [BUILD_DIR]     (default: target/report)
Writes BUILD_DIR/error-report.txt: one block a file (its path under src/main/java, then its errors),
files in path order, and BUILD_DIR/error-counts.txt (errors a file). Kotlin is compiled over the
whole tree; Java is then compiled against the classes of the last normal build (target/classes), so
that a Java file's errors show what it lacks of the classes in the build. A source that crashes the
Kotlin compiler is reported as such and left out of the next run, not a stop.
"""
import collections, os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
BUILD = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, 'target', 'report'))
SRC = os.path.join(BUILD, 'build-src')
CRASHES = os.path.join(BUILD, 'compiler-crashes.txt')

KOTLIN_ERROR = re.compile(r'^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java)):(\d+):(\d+) (.*)$')
JAVA_ERROR = re.compile(r'^\[ERROR\] (/\S+?\.java):\[(\d+),(\d+)\] (.*)$')
CRASH_FILE = re.compile(r'(?:While analysing|Somewhere in file)[^/]*?(/\S+?\.kt)', re.I)


def mvn(*args):
    cmd = ['mvn', '-B', '-Dbuild.dir=' + BUILD, '-Dsources.exclude=' + CRASHES] + list(args)
    return subprocess.run(cmd, cwd=ROOT, capture_output=True, text=True, errors='replace').stdout


def source_path(path):
    if path.startswith(SRC + '/'):
        return 'src/main/java/' + path[len(SRC) + 1:]
    return os.path.relpath(path, ROOT)


def main():
    os.makedirs(BUILD, exist_ok=True)
    crashed = []
    open(CRASHES, 'w').close()
    errors = collections.defaultdict(list)
    while True:
        out = mvn('compile', '-Dmaven.main.skip=true')
        with open(os.path.join(BUILD, 'kotlin.log'), 'w') as f:
            f.write(out)
        found = [m for m in map(KOTLIN_ERROR.match, out.splitlines()) if m]
        # the compiler stops at a crash, whatever it reported before: leave the file out, again
        crash = next((m.group(1) for m in CRASH_FILE.finditer(out)), None)
        if crash is None or source_path(crash) in crashed:
            break
        crashed.append(source_path(crash))
        with open(CRASHES, 'a') as f:
            f.write(source_path(crash) + '\n')
        print('the Kotlin compiler crashed on', source_path(crash), '- left out, compiling again')
    if not found and 'BUILD SUCCESS' not in out:
        print('the Kotlin compile failed without errors that name a file; see', os.path.join(BUILD, 'kotlin.log'))
    for m in found:
        errors[source_path(m.group(1))].append('%s:%s %s' % (m.group(2), m.group(3), m.group(4)))
    # Java, against the classes of the last normal build
    normal = os.path.join(ROOT, 'target', 'classes')
    if os.path.isdir(normal):
        shutil.copytree(normal, os.path.join(BUILD, 'classes'), dirs_exist_ok=True)
    out = mvn('compiler:compile@java-compile', '-Dmaven.compiler.failOnError=false')
    with open(os.path.join(BUILD, 'java.log'), 'w') as f:
        f.write(out)
    current = None
    for line in out.splitlines():
        m = JAVA_ERROR.match(line) or re.match(r'^\[WARNING\] (/\S+?\.java):\[(\d+),(\d+)\] (.*)$', line)
        if m and line.startswith('[ERROR]'):
            current = errors[source_path(m.group(1))]
            current.append('%s:%s %s' % (m.group(2), m.group(3), m.group(4)))
        elif current is not None and re.match(r'^\[ERROR\]\s{2,}\S', line):
            current[-1] += ' | ' + line[len('[ERROR]'):].strip()
        else:
            current = None

    with open(os.path.join(BUILD, 'error-report.txt'), 'w') as f:
        for path in crashed:
            f.write('%s\n  crashes the Kotlin compiler\n\n' % path)
        for path in sorted(errors):
            f.write(path + '\n')
            for e in errors[path]:
                f.write('  ' + e + '\n')
            f.write('\n')
    with open(os.path.join(BUILD, 'error-counts.txt'), 'w') as f:
        for path in sorted(errors):
            f.write('%d %s\n' % (len(errors[path]), path))
    total = sum(len(v) for v in errors.values())
    print('%d errors in %d files, %d compiler crashes: %s' % (total, len(errors), len(crashed),
                                                           os.path.join(BUILD, 'error-report.txt')))


if __name__ == '__main__':
    main()
